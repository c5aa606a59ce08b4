package app.preorder.presenter;

import preorder.productdetails.ProductDetailsOc2Fragment;

/**
 * This interface and its nested builder must name the same type, ProductDetailsOc2Fragment.
 */
public interface ProductSubcomponent extends dagger.android.AndroidInjector<ProductDetailsOc2Fragment> {

    public interface ProductSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<ProductDetailsOc2Fragment> {
    }

}
