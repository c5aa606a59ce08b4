package app.order.active;

import app.base.ViewContract;

public interface ActiveOrderView extends ViewContract {
    /**
     * ActiveOrderFragment calls this from the action on its error snackbar.
     */
    void close();
}
