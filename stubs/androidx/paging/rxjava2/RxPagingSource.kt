// Stand-in for AndroidX Paging 3's RxPagingSource (androidx.paging:paging-rxjava2), on the real
// paging-common PagingSource: a source written as loadSingle(params), whose Single's result is the
// page the pager gets. Kotlin, because it implements PagingSource's suspend load.
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    /** Loads the page that params ask for; a failed Single fails the load. */
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    /** Waits for loadSingle's result; a load that is cancelled disposes the Single. */
    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        suspendCancellableCoroutine { continuation ->
            val disposable = loadSingle(params).subscribe(
                { result -> continuation.resume(result) },
                { error -> continuation.resumeWithException(error) }
            )
            continuation.invokeOnCancellation { disposable.dispose() }
        }
}
