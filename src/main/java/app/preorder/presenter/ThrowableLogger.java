/*
 * A one-argument function that prints a throwable's stack trace; the presenter passes it as the
 * error callback for the journey-error stream.
 */
package app.preorder.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogger extends Lambda implements Function1 {

	public static final ThrowableLogger INSTANCE = new ThrowableLogger();

	public final void printError(Throwable it) {
		it.printStackTrace();
	}

	@Override
	public Object invoke(Object o1) {
		printError((Throwable)o1);
		return Unit.INSTANCE;
	}

	public ThrowableLogger() {
		super(1);
	}
}
