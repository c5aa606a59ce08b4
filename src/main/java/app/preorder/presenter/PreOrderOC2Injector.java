/*
 * Static helpers that each assign one dependency directly to a field of a PreOrderOC2Activity
 * instance, one field per method. They only assign, so a null argument is stored as given. Because
 * the three methods write three different fields, they can be called in any order.
 */
package app.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;

public final class PreOrderOC2Injector {
    public static void injectPreOrderUseCase(final PreOrderOC2Activity instance, final PreOrderUseCase useCase) {
        instance.preOrderUseCase = useCase;
    }
    public static void injectCartUseCase(PreOrderOC2Activity instance, AppResources cartUseCase) {
        instance.resourceManager = cartUseCase;
    }
    public static void injectProductUseCase(PreOrderOC2Activity instance, TenantSettingsManager productUseCase) {
        instance.configDataManager = productUseCase;
    }
}
