/*
 * Merges the latest five search inputs into one SearchState for combineLatest. It reorders the
 * arguments to match the constructor and unwraps the center, so the location is null when absent.
 */
package app.locations.list;

import android.location.Location;

import com.ssmctech.peppersdk.model.view.ItemType;

import app.ui.base.optional.Optional;

import io.reactivex.functions.Function5;

import java.util.Set;

public final class SearchCombiner implements Function5<String, Boolean, Set<String>, ItemType, Optional<Location>, SearchState> {
	
	public static final SearchCombiner INSTANCE = new SearchCombiner();
	
	@Override
	public final SearchState apply(String searchQuery, Boolean showFav, Set<String> filters, ItemType itemType, Optional<Location> centerLocation) {
		return new SearchState(itemType, searchQuery, filters, showFav, centerLocation.getValue());
	}
	
}
