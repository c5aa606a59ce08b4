/*
 * Pairs the boot screen's callbacks with an abstract presenter: the presenter decides the outcome,
 * and the view only reacts with an update prompt, an error or a navigation.
 */
package app.feature.startup;

import app.ui.base.BasePresenter;
import app.ui.base.MvpView;

/**
 * The boot screen's view and presenter: the presenter checks the app version and loads the tenant
 * settings, then tells the view where to go.
 */
public interface BootContract {

    interface BootView extends MvpView {

        /** Loading failed; allowSkip says whether the screen may go on without it. */
        void onError(boolean allowSkip, String message);

        /** optional is false when the update is required. */
        void showVersionUpdate(boolean optional);

        /**
         * BootPresenter calls this after the settings load when no user is logged in.
         */
        void onOpenWelcome();

        void onMain();
    }

    abstract class Presenter extends BasePresenter<BootView> {

        /** The update dialog was closed: boot goes on. */
        public abstract void onUpdateDialogAction();
    }
}
