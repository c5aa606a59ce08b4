/*
 * Zero-argument Kotlin function that returns the regex alternation of all placeholder templates;
 * patternLazy uses it to build the cached pattern.
 */
package app.checkout.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PatternSupplier extends Lambda<String> implements Function0<String> {
	public static final PatternSupplier INSTANCE = new PatternSupplier();

	public PatternSupplier() {
		super(0);
	}

	@Override
	public final String invoke() {
		return PlaceholderResolver.Companion.getAlternation();
	}
}
