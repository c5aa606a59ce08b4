/*
 * Shows a fatal journey error as a plain message on whichever view withView passes in.
 */
package app.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FatalErrorAction extends Lambda implements Function1 {

	public final PreOrderUseCase.JourneyError error;

	public final void showFatalError(PreOrderView view) {
		// The cast holds only because handleJourneyError builds this action for FatalError
		// instances; another error type would throw ClassCastException.
		PreOrderUseCase.JourneyError.FatalError fatalError = (PreOrderUseCase.JourneyError.FatalError)error;
		view.showMessage(fatalError.getMessage());
	}

	@Override
	public Object invoke(Object o1) {
		showFatalError((PreOrderView)o1);
		return Unit.INSTANCE;
	}

	public FatalErrorAction(PreOrderUseCase.JourneyError error) {
		super(1);
		this.error = error;
	}
}
