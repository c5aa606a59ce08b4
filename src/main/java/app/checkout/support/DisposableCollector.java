/*
 * Adapts a CompositeDisposable into an RxJava Consumer, so each Disposable handed to accept, for
 * example by doOnSubscribe, is added to that shared composite.
 */
package app.checkout.support;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DisposableCollector<T> implements Consumer<Disposable>
{
   public final CompositeDisposable disposables;

   @Override
   public final void accept(Disposable disposable) {
      this.disposables.add(disposable);
   }

   public DisposableCollector(CompositeDisposable disposables) {
      this.disposables = disposables;
   }
}
