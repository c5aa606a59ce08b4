package app.checkout.support;

import i.c0.c.l_2;
import i.c0.d.m_2;

import java.util.regex.Pattern;

/**
 * Quotes each template so its braces are matched literally instead of being read as regex
 * repetition syntax.
 */
public final class PlaceholderKeyQuoter extends m_2<CharSequence> implements l_2<PlaceholderResolver.Placeholder, CharSequence> {
	public static final PlaceholderKeyQuoter INSTANCE = new PlaceholderKeyQuoter();

	public PlaceholderKeyQuoter() {
		super(1);
	}

	@Override
	public final CharSequence invoke(PlaceholderResolver.Placeholder it) {
		i.c0.d.l_2.g(it, "it");
		String quoted = Pattern.quote(it.getTemplate());
		i.c0.d.l_2.f(quoted, "Pattern.quote(it.key)");
		return quoted;
	}
}
