package app.checkout.support;

import app.ui.base.optional.Optional;

import io.reactivex.b0;
import io.reactivex.functions.l_2;
import io.reactivex.x;

/**
 * Swallows any error, including its cause, and turns a failed id lookup into an empty Optional.
 */
public final class AbsentOnErrorMapper<T, R> implements l_2<Throwable, b0<? extends Optional<String>>> {
	public static final AbsentOnErrorMapper INSTANCE = new AbsentOnErrorMapper<>();

	@Override
	public final b0<? extends Optional<String>> apply(Throwable it) {
		return x.u(Optional.factory.empty());
	}
}
