/*
 * Callbacks the presenter uses on the sheet: open a product dialog that yields a Boolean, close
 * the sheet, or report a closed location.
 */
package app.recentorder.items;

import app.api.model.Product;
import app.ui.base.MvpView;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface RecentOrderItemsView extends MvpView {

    @NotNull
    Single<Boolean> showProductDialog(@NotNull Product product);

    void close();

    void showLocationClosedError();
}
