/*
 * Shows a module's items as static banner items, with the page width taken from the module's
 * display banner size. The items already sit in the module, so loading completes at once.
 */
package app.home.carousel;

import android.view.View;
import android.view.ViewGroup;

import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import app.api.repository.StorageHelper;
import app.ui.modules.ModuleViewFactory;

public class ModuleBannerCarouselAdapter implements CarouselAdapter {

    public final Module module;
    public final ModuleViewFactory itemFactory;
    public final StorageHelper storageHelper;

    public ModuleBannerCarouselAdapter(Module module, ModuleViewFactory itemFactory, StorageHelper storageHelper) {
        this.module = module;
        this.itemFactory = itemFactory;
        this.storageHelper = storageHelper;
    }

    @Override
    public int getItemsPerPage() {
        return module.getDisplay().getBannerSize().getItemsPerWidth();
    }

    @Override
    public void loadItems(DoneCallback done) {
        // No fetch is needed: done fires synchronously before loadItems returns.
        done.onDone();
    }

    @Override
    public int getCount() {
        return module != null && module.getItems() != null ? module.getItems().size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int viewPosition) {
        // Expects viewPosition in 0 to getCount() - 1; the module's item list is read directly,
        // with no null check here.
        ModuleItem moduleItem = module.getItems().get(viewPosition);
        View view = itemFactory.createStaticItem(module, moduleItem, viewGroup);
        viewGroup.addView(view);
        return view;
    }

}
