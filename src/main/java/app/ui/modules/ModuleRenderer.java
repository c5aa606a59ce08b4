/*
 * Contract for a module renderer, which exposes the container it draws into and binds one module
 * using the factory, storage, repository and tenant settings.
 */
package app.ui.modules;

import android.view.ViewGroup;

import com.ssmctech.peppersdk.model.view.Module;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;

public interface ModuleRenderer {

    ViewGroup getContainer();

    void bind(Module module, ModuleViewFactory factory, StorageHelper helper,PepperRepository repository,TenantSettingsManager manager);
}
