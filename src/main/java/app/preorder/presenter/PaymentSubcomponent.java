/*
 * Dagger-android injector for PreOrderLoadingFragment, paired with a nested factory that builds
 * the injector which fills that fragment's injected members.
 */
package app.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder.loading.PreOrderLoadingFragment;

public interface PaymentSubcomponent extends dagger.android.AndroidInjector<PreOrderLoadingFragment> {

    public interface PaymentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PreOrderLoadingFragment> {
    }

}
