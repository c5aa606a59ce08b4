/*
 * Shows a module's items as static grid items, with the page width taken from the module's display
 * banner size. The module already holds the items, so loadItems just calls done.
 */
package app.home.carousel;

import android.view.View;
import android.view.ViewGroup;

import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import app.api.repository.StorageHelper;
import app.ui.modules.ModuleViewFactory;

public class ModuleGridCarouselAdapter implements CarouselAdapter {

    public final Module module;
    public final ModuleViewFactory itemFactory;
    public final StorageHelper storageHelper;

    public ModuleGridCarouselAdapter(Module module, ModuleViewFactory itemFactory, StorageHelper storageHelper) {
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
        done.onDone();
    }

    @Override
    public int getCount() {
        int count = module.getItems() != null ? module.getItems().size() : 0;
        // Caps the grid at ten items: a module with 14 items shows 10, and one with 3 shows 3. The
        // module itself must be non-null here.
        return Math.min(count, 10);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int viewPosition) {
        // viewPosition must be below getCount(), which also keeps it inside the ten-item cap.
        ModuleItem moduleItem = module.getItems().get(viewPosition);
        View view = itemFactory.createStaticItem(module, moduleItem, viewGroup);
        viewGroup.addView(view);
        return view;
    }

}
