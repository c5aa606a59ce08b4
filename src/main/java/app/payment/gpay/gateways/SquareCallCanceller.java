/*
 * Lets RxJava cancellation reach a Square SDK call: dispose cancels the call, and it reports
 * disposed once the call was cancelled or has executed.
 */
package app.payment.gpay.gateways;

import io.reactivex.disposables.Disposable;

import sqip.Call;

public final class SquareCallCanceller implements Disposable {
    public final Call call;

    @Override
    public boolean isDisposed() {
        return call.isCanceled() || this.call.isExecuted();
    }

    @Override
    public void dispose() {
        this.call.cancel();
    }

    public SquareCallCanceller(Call call) {
        this.call = call;
    }
}
