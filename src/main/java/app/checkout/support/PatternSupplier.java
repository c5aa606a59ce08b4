package app.checkout.support;

import i.c0.c.a;
import i.c0.d.m_2;

/**
 * Supplies the alternation string for the lazily built placeholder pattern. It runs only once.
 */
public final class PatternSupplier extends m_2<String> implements a<String> {
	public static final PatternSupplier INSTANCE = new PatternSupplier();

	public PatternSupplier() {
		super(0);
	}

	@Override
	public final String invoke() {
		return PlaceholderResolver.Companion.getAlternation();
	}
}
