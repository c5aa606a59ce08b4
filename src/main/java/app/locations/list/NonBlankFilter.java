/*
 * Passes only strings with at least one non-whitespace character, so "" and "   " are never
 * logged.
 */
package app.locations.list;

import kotlin.text.StringsKt;

import io.reactivex.functions.Predicate;

public final class NonBlankFilter implements Predicate<String> {
	
	public static final NonBlankFilter INSTANCE = new NonBlankFilter();
	
	@Override
	public final boolean test(String it) {
		return !StringsKt.isBlank(it);
	}
	
}
