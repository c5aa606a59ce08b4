package app.rewarddetails;

import io.reactivex.functions.l_2;
import io.reactivex.q;
import io.reactivex.t;

import java.util.concurrent.TimeUnit;

public final class LoadingDelayMapper<T, R> implements l_2<Boolean, t<Boolean>> {
    public static final LoadingDelayMapper INSTANCE = new LoadingDelayMapper<>();

    // A loading start is passed on at once, a loading end only after 200 ms
    @Override
    public final t<Boolean> apply(Boolean state) {
        i.c0.d.l_2.g(state, "state");
        // Example: loading ends 50 ms after it starts. The content then reappears about 250 ms
        // after the start.
        return state ? q.c0(state) : q.z0(200L, TimeUnit.MILLISECONDS).d0(new ConstantAfterDelay<>(state));
    }
}
