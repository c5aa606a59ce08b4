/*
 * Abstract presenter bound to TimeoutView. Its initialize does nothing, so a subclass has no setup
 * to inherit and only supplies the six handlers, none of which takes arguments or returns a value.
 */
package app.session.timeout;

import app.ui.base.BasePresenter;

/**
 * Presenter of the About screen. The view's clicks come in here and go back to the view as
 * TimeoutView calls.
 */
public abstract class TimeoutPresenter extends BasePresenter<TimeoutView> {

    @Override
    public void initialize() {
    }

    /** A tap on the version line. */
    public abstract void onUserTap();

    /** Get in touch. */
    public abstract void onIdleWarning();

    /** FAQ. */
    public abstract void onPauseRequest();

    /** The company website. */
    public abstract void onResumeRequest();

    /** Privacy policy. */
    public abstract void onHideRequest();

    /** Terms. */
    public abstract void onExpireRequest();
}
