/*
 * Tells distinctUntilChanged whether two filter sets match, using null-safe content equality, so
 * re-sending an identical set does not restart the search.
 */
package app.locations.list;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.BiPredicate;

import java.util.Set;

public final class FiltersComparator implements BiPredicate<Set<String>, Set<String>> {
	
	public static final FiltersComparator INSTANCE = new FiltersComparator();
	
	@Override
	public final boolean test(Set<String> old, Set<String> newValue) {
		return Intrinsics.areEqual(old, newValue);
	}
	
}
