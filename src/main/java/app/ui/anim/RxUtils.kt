/*
 * Builds RxJava 2 transformers for the app's Single and Completable calls. The static ones move
 * work to the io scheduler and results to the main thread, show and dismiss a TextDialog, or drive
 * a Boolean flag or an Int counter held in a BehaviorSubject from subscription until the call ends
 * or is disposed. The instance posts on the Otto bus: withRetry turns each IOException into an
 * OperationRetryAvailableEvent and waits for the user to retry, which resubscribes the call, or to
 * cancel, which fails it.
 */
package app.ui.anim

import app.api.AppEvents.OperationRetryAvailableEvent
import app.ui.dialog.TextDialog
import com.elnono.tenants.tenantname.data.model.NoInternetException
import com.elnono.tenants.tenantname.data.model.RetryCanceledException
import com.squareup.otto.Bus
import io.reactivex.BackpressureStrategy
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException

/**
 * Rx transformers for the app's calls: io-to-main scheduling, a progress dialog or a loading
 * flag for as long as a call runs, and a retry offered to the user through the event bus. All but
 * the retry keep no state and are static.
 */
class RxUtils(private val bus: Bus) {

    /**
     * Runs the call on the io scheduler and delivers on the main thread. A network failure
     * (IOException) posts OperationRetryAvailableEvent: retrying subscribes to the call again;
     * cancelling, offered only when cancelable, fails it with RetryCanceledException, whose cause
     * is the NoInternetException that carries both actions. Other errors pass through.
     */
    fun <T> withRetry(cancelable: Boolean): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen { errors -> errors.concatMap { offerRetry(it, cancelable) } }
    }

    /**
     * Emits once when the user chooses to retry; errors when they cancel. The event is posted on
     * subscription, on the main thread where the error arrived.
     */
    private fun offerRetry(error: Throwable, cancelable: Boolean): Flowable<Any> {
        // A non-network error ends retryWhen at once, so the Single fails with that original
        // error.
        if (error !is IOException) {
            return Flowable.error(error)
        }
        // Each error gets its own subjects. After take(1) ends an offer, its old buttons emit to
        // no subscriber and cannot retry a later call.
        val retry = PublishSubject.create<Any>()
        val cancel = PublishSubject.create<Any>()
        // Each action is paired with its subject. When the call is not cancelable the cancel pair
        // is null, so the posted event carries no cancel action.
        val noInternet = NoInternetException(
            error.message,
            Pair(Runnable { retry.onNext(Unit) }, retry),
            if (cancelable) Pair(Runnable { cancel.onNext(Unit) }, cancel) else null
        )
        // A cancel click becomes an error, which retryWhen passes on as the Single's failure.
        val canceled = cancel.flatMap<Any> {
            Observable.error(RetryCanceledException(error.message.orEmpty(), noInternet))
        }
        // take(1) keeps only the first choice, so each error either resumes or fails the call
        // once. A retry emission makes retryWhen resubscribe the upstream, which subscribeOn runs
        // on io again. Single.retryWhen needs a Flowable, and because at most one item passes,
        // LATEST loses nothing.
        return Observable.merge(retry, canceled)
            .take(1)
            .doOnSubscribe {
                bus.post(OperationRetryAvailableEvent(error.message, noInternet.retryAction.first,
                    noInternet.cancelAction?.first))
            }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    companion object {

        /**
         * subscribeOn sets where the call runs, and observeOn sets where its result and errors are
         * delivered.
         */
        @JvmStatic
        fun <T> ioToMain(): SingleTransformer<T, T> = SingleTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun completableIoToMain(): CompletableTransformer = CompletableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Shows the dialog when the call is subscribed and dismisses it when the call ends or is
         * disposed. A null dialog shows nothing.
         */
        @JvmStatic
        fun <T> withLoading(dialog: TextDialog?): SingleTransformer<T, T> = SingleTransformer { upstream ->
            upstream.doOnSubscribe { show(dialog) }.doFinally { dismiss(dialog) }
        }

        /**
         * Works like withLoading, for Completable calls.
         */
        @JvmStatic
        fun withLoadingCompletable(dialog: TextDialog?): CompletableTransformer = CompletableTransformer { upstream ->
            upstream.doOnSubscribe { show(dialog) }.doFinally { dismiss(dialog) }
        }

        /** Dismisses the dialog when subscribed, then emits an empty string. */
        @JvmStatic
        fun hideDialog(dialog: TextDialog?): Single<String> = Single.fromCallable {
            // The dismiss runs inside the callable, so it is queued when the Single is subscribed,
            // not when hideDialog is called.
            dismiss(dialog)
            ""
        }

        /** loading holds true while the call runs and false once it ends or is disposed. */
        @JvmStatic
        fun <T> applyLoading(loading: BehaviorSubject<Boolean>): SingleTransformer<T, T> = SingleTransformer { upstream ->
            upstream.doOnSubscribe { loading.onNext(true) }.doFinally { loading.onNext(false) }
        }

        /**
         * Works like applyLoading, for Completable calls.
         */
        @JvmStatic
        fun applyCompletableLoading(loading: BehaviorSubject<Boolean>): CompletableTransformer = CompletableTransformer { upstream ->
            upstream.doOnSubscribe { loading.onNext(true) }.doFinally { loading.onNext(false) }
        }

        /** counter holds the number of calls running: one more while this call runs. */
        @JvmStatic
        fun <T> loadingSingleTransformer(counter: BehaviorSubject<Int>): SingleTransformer<T, T> = SingleTransformer { upstream ->
            upstream.doOnSubscribe { add(counter, 1) }.doFinally { add(counter, -1) }
        }

        @JvmStatic
        fun loadingCompletableTransformer(counter: BehaviorSubject<Int>): CompletableTransformer = CompletableTransformer { upstream ->
            upstream.doOnSubscribe { add(counter, 1) }.doFinally { add(counter, -1) }
        }

        /**
         * The lock on the subject stops two calls that end together from reading the same value
         * and losing a step: two running calls that finish at once leave 0, not 1.
         */
        private fun add(counter: BehaviorSubject<Int>, delta: Int) {
            synchronized(counter) {
                // A subject with no value yet counts as 0, so the first call makes the counter 1.
                counter.onNext((counter.value ?: 0) + delta)
            }
        }

        // Dialogs are shown and dismissed on the main thread, whichever thread subscribes or ends
        // the call; the two are queued in the order they happen.
        private fun show(dialog: TextDialog?) {
            if (dialog != null) {
                AndroidSchedulers.mainThread().scheduleDirect { dialog.show() }
            }
        }

        private fun dismiss(dialog: TextDialog?) {
            if (dialog != null) {
                AndroidSchedulers.mainThread().scheduleDirect { dialog.dismiss() }
            }
        }
    }
}
