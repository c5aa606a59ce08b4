package app.locations.list;

import i.c0.d.l_2;
import i.j0.u;

import io.reactivex.functions.BiPredicate;

public final class TrimmedStringComparator implements BiPredicate<String, String> {
	
	public static final TrimmedStringComparator INSTANCE = new TrimmedStringComparator();
	
	/**
	 * Returning true makes distinctUntilChanged drop the new query as unchanged.
	 */
	@Override
	public final boolean test(String old, String newValue) {
		return l_2.c(u.O0(old).toString(), u.O0(newValue).toString());
	}
	
}
