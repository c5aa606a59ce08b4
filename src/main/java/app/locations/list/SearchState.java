/*
 * Immutable snapshot of one search's inputs. The pager's source factory captures it, so every page
 * of that search is loaded with the same query, filters, favourites flag, item type and center.
 */
package app.locations.list;

import android.location.Location;

import com.ssmctech.peppersdk.model.view.ItemType;

import java.util.Set;

public final class SearchState {
	
	public final ItemType itemType;
	
	public final String searchQuery;
	
	public final Set<String> filters;
	
	public final boolean showFav;
	
	/**
	 * Null when no center location is known, because SearchCombiner unwraps an empty Optional to
	 * null.
	 */
	public final Location location;
	
	public final Set<String> getFilters() {
		return filters;
	}
	
	public final ItemType getItemType() {
		return itemType;
	}
	
	public final Location getLocation() {
		return location;
	}
	
	public final String getSearchQuery() {
		return searchQuery;
	}
	
	public final boolean isShowFav() {
		return showFav;
	}
	
	public SearchState(ItemType itemType, String searchQuery, Set<String> filters, boolean showFav, Location location) {
		this.itemType = itemType;
		this.searchQuery = searchQuery;
		this.filters = filters;
		this.showFav = showFav;
		this.location = location;
	}
}
