/*
 * Prints the stack trace when fetching available time slots fails or yields no item.
 */
package app.preorder.presenter;

import io.reactivex.functions.Consumer;

public final class SlotsErrorLogger implements Consumer<Throwable> {
	public static final SlotsErrorLogger INSTANCE = new SlotsErrorLogger();

	@Override
	public final void accept(Throwable throwable) {
		throwable.printStackTrace();
	}
}
