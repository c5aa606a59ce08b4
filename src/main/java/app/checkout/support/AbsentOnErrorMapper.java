/*
 * Turns any error from a Single into a successful Single holding an empty Optional, so a failed
 * lookup reads as absent.
 */
package app.checkout.support;

import app.ui.base.optional.Optional;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class AbsentOnErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends Optional<String>>> {
	public static final AbsentOnErrorMapper INSTANCE = new AbsentOnErrorMapper<>();

	@Override
	public final SingleSource<? extends Optional<String>> apply(Throwable it) {
		// The Throwable is ignored, whatever its type.
		return Single.just(Optional.factory.empty());
	}
}
