/*
 * Adds only close to MvpView; the fragment implements it with a back press.
 */
package app.order.active;

import app.ui.base.MvpView;

public interface ActiveOrderView extends MvpView {
    void close();
}
