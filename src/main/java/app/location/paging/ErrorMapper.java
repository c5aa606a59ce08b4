/*
 * An RxJava function that turns any Throwable into a PagingSource LoadResult.Error, so a failed
 * load is delivered as a paging error value instead of ending the stream with an error.
 */
package app.location.paging;

import androidx.paging.PagingSource;

import app.location.model.LocationListItem;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMapper<T, R> implements Function<Throwable, PagingSource.LoadResult<Integer, LocationListItem>> {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public final PagingSource.LoadResult<Integer, LocationListItem> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new PagingSource.LoadResult.Error<>(it);
    }
}
