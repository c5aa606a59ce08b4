/*
 * Sets the fragment's configDataManager field to the given settings manager; the fragment must
 * already exist.
 */
package preorder.productdetails;

import app.checkout.support.TenantSettingsManager;

public final class ProductDetailsInjector {

	public static void injectPresenter(ProductDetailsOc2Fragment productDetailsOc2Fragment, TenantSettingsManager tenantSettingsManager) {
		productDetailsOc2Fragment.configDataManager = tenantSettingsManager;
	}
}
