/*
 * Error handler that prints the throwable's stack trace; the presenter uses it for its
 * user-seeding subscription.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.Consumer;

public final class PrintingErrorConsumer<T> implements Consumer<Throwable>
{
	public static final PrintingErrorConsumer INSTANCE = new PrintingErrorConsumer<>();

	@Override
	public final void accept( Throwable it )
	{
		it.printStackTrace();
	}
}
