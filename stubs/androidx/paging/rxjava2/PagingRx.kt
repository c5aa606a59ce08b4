// Stand-in for AndroidX Paging 3's RxJava 2 bindings, the PagingRx functions of
// androidx.paging:paging-rxjava2, on the real paging-common: a Pager's PagingData stream as an
// Observable, cachedIn for such an Observable, and insertSeparatorsAsync with a Maybe generator.
// Kotlin, because they are extension members over coroutine flows, as in the library.
@file:JvmName("PagingRx")

package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The pager's stream of PagingData, one for each generation of its PagingSource. */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()

/**
 * Shares the PagingData of this stream through scope, so that later subscribers, and a PagingData
 * collected again, get the pages already loaded instead of loading them anew.
 */
fun <T : Any> Observable<PagingData<T>>.cachedIn(scope: CoroutineScope): Observable<PagingData<T>> =
    asFlow().cachedIn(scope).asObservable()

/**
 * Puts what generator gives between each two neighbouring items (null before the first and after
 * the last); an empty Maybe inserts nothing there.
 */
fun <T : R, R : Any> PagingData<T>.insertSeparatorsAsync(generator: (T?, T?) -> Maybe<R>): PagingData<R> =
    insertSeparators { before: T?, after: T? -> generator(before, after).awaitOrNull() }

/** Collects the flow while subscribed; disposing cancels the collection. */
private fun <T : Any> Flow<T>.asObservable(): Observable<T> = Observable.create { emitter ->
    val job = CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.ATOMIC) {
        try {
            collect { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: CancellationException) {
            // Disposed: nothing is delivered any more.
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
    emitter.setCancellable { job.cancel() }
}

/** Subscribes while collected; every item is kept until the collector takes it. */
private fun <T : Any> Observable<T>.asFlow(): Flow<T> = callbackFlow {
    // Every item is kept in the unlimited buffer until it is taken. The library's cachedIn for an
    // Observable instead goes through a Flowable with BackpressureStrategy.LATEST, so a slow
    // collector gets only the newest PagingData.
    val disposable = subscribe(
        { trySend(it) },
        { close(it) },
        { close() }
    )
    awaitClose { disposable.dispose() }
}.buffer(Channel.UNLIMITED)

private suspend fun <T : Any> Maybe<T>.awaitOrNull(): T? = suspendCancellableCoroutine { continuation ->
    subscribe(object : MaybeObserver<T> {
        override fun onSubscribe(d: Disposable) {
            continuation.invokeOnCancellation { d.dispose() }
        }

        override fun onSuccess(t: T) = continuation.resume(t)
        override fun onComplete() = continuation.resume(null)
        override fun onError(e: Throwable) = continuation.resumeWithException(e)
    })
}
