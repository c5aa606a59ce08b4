/*
 * Maps a placeholder to its template wrapped in Pattern.quote, so templates such as {{EMAIL}}
 * match as literal text once they are joined into the alternation.
 */
package app.checkout.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.regex.Pattern;

public final class PlaceholderKeyQuoter extends Lambda<CharSequence> implements Function1<PlaceholderResolver.Placeholder, CharSequence> {
	public static final PlaceholderKeyQuoter INSTANCE = new PlaceholderKeyQuoter();

	public PlaceholderKeyQuoter() {
		super(1);
	}

	@Override
	public final CharSequence invoke(PlaceholderResolver.Placeholder it) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
		// Quoting keeps the braces from being read as regex repetition syntax.
		String quoted = Pattern.quote(it.getTemplate());
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quoted, "Pattern.quote(it.key)");
		return quoted;
	}
}
