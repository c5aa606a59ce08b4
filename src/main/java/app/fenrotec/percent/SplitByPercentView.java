/*
 * Lets the presenter ask the percent-split sheet to close itself.
 */
package app.fenrotec.percent;

import app.ui.base.MvpView;

public interface SplitByPercentView extends MvpView {
    void close();
}
