/*
 * Shows a module's items as call-to-action views, two per page, taking the items straight from the
 * module so loading finishes immediately.
 */
package app.home.carousel;

import android.view.View;
import android.view.ViewGroup;

import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import app.ui.modules.ModuleViewFactory;

public class ModuleItemsCarouselAdapter implements CarouselAdapter {

    public final Module module;
    public final ModuleViewFactory itemFactory;

    public ModuleItemsCarouselAdapter(Module module, ModuleViewFactory itemFactory) {
        this.module = module;
        this.itemFactory = itemFactory;
    }

    @Override
    public int getItemsPerPage() {
        // Fixed at two regardless of the module's display settings, unlike the banner and grid
        // adapters.
        return 2;
    }

    @Override
    public void loadItems(DoneCallback done) {
        done.onDone();
    }

    @Override
    public int getCount() {
        return this.module != null && this.module.getItems() != null ? this.module.getItems().size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int viewPosition) {
        // viewPosition must be below getCount(); a zero count from a null module means no valid
        // position exists.
        ModuleItem moduleItem = this.module.getItems().get(viewPosition);
        View view = itemFactory.createCtaItem(this.module, moduleItem, viewGroup);
        viewGroup.addView(view);
        return view;
    }

}
