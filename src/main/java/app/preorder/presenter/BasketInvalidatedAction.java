/*
 * A one-argument function for withView that reacts to a basket-invalidated error by putting the
 * given view into its loading state and returning Unit.
 */
package app.preorder.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BasketInvalidatedAction extends Lambda implements Function1 {

	public static final BasketInvalidatedAction INSTANCE = new BasketInvalidatedAction();

	public final void showBasketInvalidated(PreOrderView view) {
		view.showLoading();
	}

	@Override
	public Object invoke(Object o1) {
		showBasketInvalidated((PreOrderView)o1);
		return Unit.INSTANCE;
	}

	public BasketInvalidatedAction() {
		super(1);
	}
}
