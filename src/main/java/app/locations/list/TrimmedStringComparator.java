/*
 * Compares queries after trimming both ends, so "pub" and " pub " count as equal and adding or
 * removing edge spaces does not start a new search.
 */
package app.locations.list;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.functions.BiPredicate;

public final class TrimmedStringComparator implements BiPredicate<String, String> {
	
	public static final TrimmedStringComparator INSTANCE = new TrimmedStringComparator();
	
	@Override
	public final boolean test(String old, String newValue) {
		return Intrinsics.areEqual(StringsKt.trim(old).toString(), StringsKt.trim(newValue).toString());
	}
	
}
