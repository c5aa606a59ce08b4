package app.preorder.presenter;

import app.preorder.dialog.SimpleProductDialog;

/**
 * This interface and its nested builder must name the same type, SimpleProductDialog.
 */
public interface DeliverySubcomponent extends e.b.b_2<SimpleProductDialog> {

    public interface DeliverySubcomponentBuilder extends e.b.b_2.b_3<SimpleProductDialog> {
    }

}
