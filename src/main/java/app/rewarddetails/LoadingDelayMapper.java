package app.rewarddetails;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public final class LoadingDelayMapper<T, R> implements Function<Boolean, ObservableSource<Boolean>> {
    public static final LoadingDelayMapper INSTANCE = new LoadingDelayMapper<>();

    // A loading start is passed on at once, a loading end only after 200 ms
    @Override
    public final ObservableSource<Boolean> apply(Boolean state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // Example: loading ends 50 ms after it starts. The content then reappears about 250 ms
        // after the start.
        return state ? Observable.just(state) : Observable.timer(200L, TimeUnit.MILLISECONDS).map(new ConstantAfterDelay<>(state));
    }
}
