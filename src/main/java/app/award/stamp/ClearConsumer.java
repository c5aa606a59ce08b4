/*
 * An RxJava consumer that clears each AwardViewModel it receives; the one shared INSTANCE keeps no
 * state, so every subscriber can use it.
 */
package app.award.stamp;

import app.award.view.AwardViewModel;

import io.reactivex.functions.Consumer;

public final class ClearConsumer<T> implements Consumer<AwardViewModel> {
    public static final ClearConsumer INSTANCE = new ClearConsumer();

    public ClearConsumer() {
    }

    @Override
    public final void accept(AwardViewModel it) {
        it.clear();
    }
}
