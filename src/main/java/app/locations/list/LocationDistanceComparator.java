/*
 * Treats two map centers as the same when both are present and LocationUtils puts them less than 5
 * distance units apart, so small pans do not restart the search.
 */
package app.locations.list;

import android.location.Location;

import app.ui.base.optional.Optional;
import app.ui.anim.LocationUtils;

import io.reactivex.functions.BiPredicate;

public final class LocationDistanceComparator implements BiPredicate<Optional<Location>, Optional<Location>> {
	
	public static final LocationDistanceComparator INSTANCE = new LocationDistanceComparator();
	
	@Override
	public final boolean test(Optional<Location> oldOptional, Optional<Location> newOptional) {
		final Location oldValue = oldOptional.getValue();
		// Defaults to "changed": if either side is absent, the new value always passes, for
		// example a first location after none.
		boolean close = false;
		if (oldValue != null) {
			final Location newValue = newOptional.getValue();
			if (newValue != null && LocationUtils.INSTANCE.distanceBetween(oldValue, newValue) < 5) {
				close = true;
			}
		}
		return close;
	}
	
}
