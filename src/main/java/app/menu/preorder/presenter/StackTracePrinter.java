/*
 * Error handler for subscriptions that prints the throwable's stack trace to standard error and
 * otherwise swallows it.
 */
package app.menu.preorder.presenter;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter<T> implements Consumer<Throwable> {

	public static final StackTracePrinter instance = new StackTracePrinter();

	@Override
	public final void accept(Throwable throwable) {
		throwable.printStackTrace();
	}

}
