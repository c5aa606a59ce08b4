/*
 * Dagger factory for ResetFlowPresenter: create hands out one shared factory held in Holder, while
 * get and newInstance build a new presenter on every call.
 */
package login.reset;

import dagger.internal.Factory;

public final class ResetStateFactory implements Factory<ResetFlowPresenter> {

    public static final class Holder {

        /**
         * The JVM initializes Holder on its first access, so INSTANCE is built once, lazily.
         */
        public static final ResetStateFactory INSTANCE = new ResetStateFactory();

        public static ResetStateFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ResetStateFactory create() {
        return Holder.getInstance();
    }

    public static ResetFlowPresenter newInstance() {
        return new ResetFlowPresenter();
    }

    @Override
    public ResetFlowPresenter get() {
        return newInstance();
    }
}
