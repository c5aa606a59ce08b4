/*
 * Turns the stored list of home modules into rows of views. bind attaches a listener to the
 * container: on attach it registers a ModuleRows on the event bus and subscribes to the home
 * module stream on the main thread, and on detach it unregisters and disposes. ModuleRows rebuilds
 * every row when a new module list arrives, and on a ModuleChangedEvent it refills only the rows
 * whose module type matches. createAdapter picks the carousel adapter for each module type, and an
 * adapter's items are added only once it has loaded them.
 */
package app.checkout.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.ModuleType;

import app.api.AppEvents.ModuleChangedEvent;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.data.CheckinRepository;
import app.home.carousel.CarouselAdapter;
import app.home.carousel.LocationsCarouselAdapter;
import app.home.carousel.ModuleBannerCarouselAdapter;
import app.home.carousel.ModuleItemsCarouselAdapter;
import app.home.carousel.RewardsCarouselAdapter;
import app.ui.decorator.UiSettings2;
import app.ui.modules.CtaListenerFactory;
import app.ui.modules.ModuleViewFactory;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the home screen's modules, in the order of the stored layout, each as a row of its items:
 * calls to action, banners, favourite venues and rewards. A module is drawn again when a
 * ModuleChangedEvent names its type.
 */
public class LayoutEngineProvider {

    public final StorageHelper storageHelper;
    public final UiSettings2 uiSettings;
    public final CtaListenerFactory ctaListenerFactory;
    public final PepperRepository pepperRepository;
    public final CheckinRepository layoutFetcher;
    public final Bus eventBus;
    public final TenantSettingsManager tenantSettingsManager;
    public final AppResources resources;

    public LayoutEngineProvider(StorageHelper storageHelper, UiSettings2 uiSettings, CtaListenerFactory ctaListenerFactory,
                                PepperRepository pepperRepository, CheckinRepository layoutFetcher, Bus eventBus,
                                TenantSettingsManager tenantSettingsManager, AppResources resources) {
        this.storageHelper = storageHelper;
        this.uiSettings = uiSettings;
        this.ctaListenerFactory = ctaListenerFactory;
        this.pepperRepository = pepperRepository;
        this.layoutFetcher = layoutFetcher;
        this.eventBus = eventBus;
        this.tenantSettingsManager = tenantSettingsManager;
        this.resources = resources;
    }

    /**
     * Keeps the container filled with the stored layout's modules while it is attached to a window.
     */
    public void bind(final ViewGroup container, final ModuleViewFactory factory) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Each attach replaces this Disposable, and each detach disposes the latest one.
            private Disposable subscription;
            // There is one ModuleRows per container, kept across attach cycles, so the modules
            // last drawn stay known between them.
            private final ModuleRows rows = new ModuleRows(container, factory);

            @Override
            public void onViewAttachedToWindow(View v) {
                eventBus.register(rows);
                subscription = layoutFetcher.observeHomeModules()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rows::show, Throwable::printStackTrace);
                // Only while homeModules holds no value yet does attaching also subscribe to
                // observeLoginState.
                if (!layoutFetcher.homeModules.hasValue()) {
                    layoutFetcher.observeLoginState().subscribe();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                eventBus.unregister(rows);
                // This is still null if a detach comes before any attach.
                if (subscription != null) {
                    subscription.dispose();
                }
            }
        });
    }

    public CarouselAdapter createAdapter(Module module, ModuleViewFactory factory) {
        // A module without a type gets no adapter, so its row stays empty.
        if (module.getType() == null) {
            return null;
        }
        switch (module.getType()) {
            case PRIMARY_ACTION:
                return new ModuleItemsCarouselAdapter(module, factory);
            case MARKETING:
                return new ModuleBannerCarouselAdapter(module, factory, storageHelper);
            case FAVOURITES:
                return new LocationsCarouselAdapter(factory, storageHelper, pepperRepository, tenantSettingsManager);
            case AWARDS:
                return new RewardsCarouselAdapter(pepperRepository, module, factory, storageHelper, tenantSettingsManager);
            default:
                // Any other type, SECRET_DJ included, gets no adapter here; fill draws SECRET_DJ
                // itself.
                return null;
        }
    }

    /**
     * One row per module; the bus subscriber that redraws the rows of a changed module type.
     */
    public final class ModuleRows {
        private final ViewGroup container;
        private final ModuleViewFactory factory;
        private final List<Module> modules = new ArrayList<>();
        private final List<ViewGroup> rows = new ArrayList<>();

        ModuleRows(ViewGroup container, ModuleViewFactory factory) {
            this.container = container;
            this.factory = factory;
        }

        /**
         * modules and rows are kept parallel, with index i of each belonging to the same module,
         * and onModuleChanged relies on that.
         */
        void show(List<Module> newModules) {
            // Everything is cleared first, so a repeated emission replaces the rows instead of
            // adding to them.
            container.removeAllViews();
            modules.clear();
            rows.clear();
            for (Module module : newModules) {
                HorizontalScrollView scroller = new HorizontalScrollView(container.getContext());
                scroller.setHorizontalScrollBarEnabled(false);
                LinearLayout row = new LinearLayout(container.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                scroller.addView(row);
                container.addView(scroller);
                modules.add(module);
                rows.add(row);
                fill(module, row);
            }
        }

        private void fill(Module module, ViewGroup row) {
            row.removeAllViews();
            if (module.getType() == ModuleType.SECRET_DJ) {
                row.addView(factory.createSecretDjView(row));
                return;
            }
            CarouselAdapter adapter = createAdapter(module, factory);
            if (adapter == null) {
                return;
            }
            // Views are added only in this callback, after loading. Clearing the row again here
            // keeps items from an earlier load out of the new set.
            adapter.loadItems(() -> {
                row.removeAllViews();
                int count = adapter.getCount();
                for (int position = 0; position < count; position++) {
                    // Positions run from 0 to getCount minus 1, so a count of 0 leaves the row
                    // empty.
                    adapter.instantiateItem(row, position);
                }
            });
        }

        @Subscribe
        public void onModuleChanged(ModuleChangedEvent event) {
            // Several modules can share a type, and each matching row is refilled. For example,
            // one MARKETING event reloads both of two MARKETING modules.
            for (int i = 0; i < modules.size(); i++) {
                if (modules.get(i).getType() == event.moduleType) {
                    fill(modules.get(i), rows.get(i));
                }
            }
        }
    }
}
