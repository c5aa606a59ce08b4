package app.preorder.presenter;

import preorder.productdetails.ProductDetailsOc2Fragment;

/**
 * This interface and its nested builder must name the same type, ProductDetailsOc2Fragment.
 */
public interface ProductSubcomponent extends e.b.b_2<ProductDetailsOc2Fragment> {

    public interface ProductSubcomponentBuilder extends e.b.b_2.b_3<ProductDetailsOc2Fragment> {
    }

}
