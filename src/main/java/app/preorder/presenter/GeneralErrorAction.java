/*
 * Shows a general journey error through the view's error display, run by withView with the current
 * view.
 */
package app.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GeneralErrorAction extends Lambda implements Function1 {

	public final PreOrderUseCase.JourneyError error;

	public final void showGeneralError(PreOrderView view) {
		// handleJourneyError creates this action only for GeneralError instances, which keeps this
		// cast from throwing ClassCastException.
		PreOrderUseCase.JourneyError.GeneralError generalError = (PreOrderUseCase.JourneyError.GeneralError)error;
		view.showError(generalError.getMessage());
	}

	@Override
	public Object invoke(Object o1) {
		showGeneralError((PreOrderView)o1);
		return Unit.INSTANCE;
	}

	public GeneralErrorAction(PreOrderUseCase.JourneyError error) {
		super(1);
		this.error = error;
	}
}
