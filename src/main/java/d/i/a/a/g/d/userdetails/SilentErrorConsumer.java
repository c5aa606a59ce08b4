/*
 * Error handler that discards the throwable, so a failed wallet-link navigation ends without any
 * output.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer<T> implements Consumer<Throwable>
{
	public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer<>();

	@Override
	public final void accept( Throwable it )
	{
	}
}
