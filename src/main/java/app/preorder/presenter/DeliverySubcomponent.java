/*
 * Dagger-android injector type for SimpleProductDialog, whose nested factory produces the injector
 * that fills the dialog's injected members.
 */
package app.preorder.presenter;

import app.preorder.dialog.SimpleProductDialog;

public interface DeliverySubcomponent extends dagger.android.AndroidInjector<SimpleProductDialog> {

    public interface DeliverySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<SimpleProductDialog> {
    }

}
