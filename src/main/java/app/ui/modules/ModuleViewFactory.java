/*
 * Builds the Android views for modules: awards, call-to-action items, favourite locations,
 * placeholders, loading tiles, map and location tiles, and static banner items. Most views are
 * inflated from a layout that uses the container only for layout parameters, then filled from the
 * item and theme, given listeners from actions where they are clickable, and passed to tracker for
 * decoration. The five CTA views for check-in, tabs, preorder, table order and pay-at-table are
 * kept in fields when created, so the later update calls can refresh their active text; before
 * that, each update returns without effect. Custom banner items are fetched through BannerLoader,
 * which requests them again on a timer.
 */
package app.ui.modules;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView;
import com.elnono.tenants.tenantname.ui.customViews.v4.ItemView;
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView;
import com.elnono.tenants.tenantname.ui.customViews.v4.SimpleLocationView;
import com.elnono.tenants.tenantname.ui.customViews.v4.StaticItemView;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.order.Order;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.view.BannerSize;
import com.ssmctech.peppersdk.model.view.ItemType;
import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.ModuleItem;
import com.ssmctech.peppersdk.model.view.ModuleType;

import app.api.addon.CustomAddOnProvider;
import app.api.repository.StorageHelper;
import app.api.banner.BannerData;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import com.squareup.otto.Bus;
import app.menu.filters.CartItemHelper;
import app.ui.anim.CollectionUtils;
import app.ui.anim.DateFormatter;
import app.ui.anim.OrderUtils;
import app.ui.base.optional.ClickHelper;
import app.util.format.AppNameFormatter;
import app.award.view.AwardView;
import app.award.view.DefaultAwardView;
import app.award.view.PseudoCurrencyAwardView;
import app.award.view.StampCardAwardView;
import app.ui.text.ActiveTextSpan;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;

public class ModuleViewFactory {
    /**
     * Styling passed to most item views when they set titles, descriptions and CTA content.
     */
    public final UiSettings2 theme;
    /**
     * Source of every click listener attached here, and of bindItem, which wires module items to
     * their actions.
     */
    public final CtaListenerFactory actions;
    /**
     * Read for current state: the check-in, current order, preorder, table order and login status.
     */
    public final StorageHelper features;
    public final CustomAddOnProvider imageLoader;
    public final UiDecorator tracker;
    public final AppResources resources;
    public final OrderUtils orderFormatter;
    /**
     * Event bus under the name mapConfig; handed to stamp-card award views, the map view and the
     * simple location view.
     */
    public final Bus mapConfig;
    public final TenantSettingsManager settings;

    /**
     * Each CTA field stays null until createCtaItem builds an item of the matching type, and is
     * replaced if another item of that type is built later, so only the newest view receives
     * updates.
     */
    public CTAItemView checkinView;
    public CTAItemView tabsView;
    public CTAItemView preorderView;
    public CTAItemView tableOrderView;
    public CTAItemView payAtTableView;

    public final BannerLoader bannerLoader = new BannerLoader();

    public ModuleViewFactory(UiSettings2 theme, CtaListenerFactory actions, StorageHelper features, CustomAddOnProvider imageLoader,
                             UiDecorator tracker, AppResources resources, OrderUtils orderFormatter, Bus mapConfig, TenantSettingsManager settings) {
        this.theme = theme;
        this.actions = actions;
        this.features = features;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
        this.resources = resources;
        this.orderFormatter = orderFormatter;
        this.mapConfig = mapConfig;
        this.settings = settings;
    }

    /**
     * Chooses the award view by type: STAMP_CARD gets the bus and tracker, PSEUDO_CURRENCY gets
     * tracker and resources, and every other type falls back to the default view. The view is set
     * up from the award before its info and click listeners are attached.
     */
    public View createAwardView(Award award, ViewGroup container) {
        AwardView awardView;
        switch (award.getAwardType()) {
            case STAMP_CARD: {
                awardView = new StampCardAwardView(container.getContext(), mapConfig, tracker);
                break;
            }
            case PSEUDO_CURRENCY: {
                awardView = new PseudoCurrencyAwardView(container.getContext(), tracker, resources);
                break;
            }
            default: {
                awardView = new DefaultAwardView(container.getContext(), tracker);
                break;
            }
        }

        awardView.setUpWithAward(award);
        awardView.setOnInfoClickListener(actions.getInfoListener(award));
        awardView.setOnClickListener(actions.getAwardListener(award));
        return awardView;
    }

    /**
     * Same tile as createItemView with no description; its no-op click listener is then replaced
     * by the external-awards listener.
     */
    public View createExternalAwardsPlaceholder(ViewGroup container) {
        View awardsPlaceholder = createItemView(container, null, resources.getMipmapDrawableByName("external_awards_placeholder"));
        awardsPlaceholder.setOnClickListener(actions.getExternalAwardsListener());
        return awardsPlaceholder;
    }

    /**
     * Keeps the no-op listener set by createItemView, so tapping it does nothing.
     */
    public View createAwardsPlaceholder(ViewGroup container) {
        return createItemView(container, null, resources.getMipmapDrawableByName("awards_placeholder"));
    }

    /**
     * Unlike createAwardsPlaceholder, this leaves the description unset and attaches no click
     * listener at all.
     */
    public View createAwardsPlaceholderItem(ViewGroup container) {
        ItemView view = (ItemView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_item, container, false);
        view.setImage(resources.getMipmapDrawableByName("awards_placeholder"));

        tracker.decorateItem(view);

        return view;
    }

    /**
     * Each of the five tracked CTA types is stored, then immediately given its current state from
     * features, so a newly built item shows the right active text without waiting for an update
     * call. Tabs and pay-at-table are both active exactly when features has a current order. Other
     * item types get only setup, binding and decoration.
     */
    public View createCtaItem(Module module, ModuleItem item, ViewGroup container) {
        CTAItemView ctaView = (CTAItemView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_cta_item, container, false);
        ctaView.setUpWithItem(item, theme);

        if (item.getType() == ItemType.CHECKIN) {
            checkinView = ctaView;
            updateCheckin(features.getCheckin());
        } else if (item.getType() == ItemType.TABS) {
            tabsView = ctaView;
            updateTabs(features.getCurrentOrder() != null);
        } else if (item.getType() == ItemType.PREORDER) {
            preorderView = ctaView;
            // The preorder CTA is filled here by updateOrderV4 from the stored preorder;
            // updatePreorder writes to the same view from an Order instead.
            updateOrderV4(features.getPreorder());
        } else if (item.getType() == ItemType.TABLE_ORDER) {
            tableOrderView = ctaView;
            updateTableOrder(features.getTableOrder());
        } else if (item.getType() == ItemType.PAY_AT_TABLE) {
            payAtTableView = ctaView;
            updatePayAtTable(features.getCurrentOrder() != null);
        }

        actions.bindItem(ctaView, item, module);

        tracker.decorateCta(ctaView);

        return ctaView;
    }

    /**
     * Tile for one favourite location: title styled by the theme over a gradient, listing image
     * loaded with no banner size, and a click that runs the favourite listener along with logging
     * the location id.
     */
    public View createFavouriteItem(LocationSummary location, ViewGroup container) {
        StaticItemView staticItemView = (StaticItemView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_favourite_item, container, false);
        staticItemView.setTitleWithStyle(location.getTitle(), theme.getTitleStyle());
        staticItemView.loadImage(location.getListingImageUrl(), null);
        staticItemView.setTitleBackgroundGradient(theme.getTitleGradient());

        staticItemView.setOnClickListener(ClickHelper.wrap(actions.getFavouriteListener(location), () -> {
            AnalyticsManager.getInstance().logLocationWidgetItemClick(location.getId());
        }));

        tracker.decorateFavourite(staticItemView);

        return staticItemView;
    }

    public View createAddFavouriteItem(ViewGroup container) {
        return createItemView(container, null, resources.getMipmapDrawableByName("add_fav_location"));
    }

    public View createLoadingItem(ViewGroup container) {
        RoundedFrameLayout view = (RoundedFrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_loading_item, container, false);
        // findViewById returns null when the layout has no progressBar id, which is why decoration
        // goes through ifNotNull.
        CollectionUtils.ifNotNull((ProgressBar) view.findViewById(R.id.progressBar), tracker::decorateLoading);
        tracker.decorateItem(view);
        return view;
    }

    /**
     * The login check happens once here, so the tile keeps the logged-in or logged-out layout
     * until it is built again. The rounded root is created in code and receives the inflated
     * content as its only child.
     */
    public View createSecretDjView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = null;

        RoundedFrameLayout rootView = new RoundedFrameLayout(container.getContext());
        tracker.decorateItem(rootView);

        if (features.isLoggedIn()) {
            view = createSecretDjLoggedInView(inflater, rootView);
            view.setOnClickListener(actions.getLoggedInListener());
        } else {
            // The no-op listener is passed in, and the click listener set right after decides what
            // a tap does.
            view = createSecretDjLoggedOutView(inflater, rootView, actions.getNoOpListener());
            view.setOnClickListener(actions.getLoggedOutListener());
        }

        rootView.addView(view);

        // Layout parameters are set by hand because the root was not inflated: it fills its parent
        // with left and right margins of the medium_padding dimension, and the content fills the
        // root.
        ViewGroup.MarginLayoutParams rootViewLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = view.getResources().getDimensionPixelSize(com.elnono.secretdj.R.dimen.medium_padding);
        rootViewLayoutParams.rightMargin = rootViewLayoutParams.leftMargin = margin;
        rootView.setLayoutParams(rootViewLayoutParams);

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(contentLayoutParams);

        return rootView;
    }

    /**
     * Inflated with attachToRoot false; the caller adds the result to the root itself.
     */
    public View createSecretDjLoggedInView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(com.elnono.secretdj.R.layout.v4_inc_module_secret_dj_logged_in, container, false);
    }

    public View createSecretDjLoggedOutView(LayoutInflater inflater, ViewGroup container, View.OnClickListener defaultClickListener) {
        return inflater.inflate(com.elnono.secretdj.R.layout.v4_inc_module_secret_dj_logged_out, container, false);
    }

    /**
     * Shared builder for plain tiles; the callers here pass a null description, and some replace
     * the no-op click listener afterwards.
     */
    public View createItemView(ViewGroup container, String description, Drawable image) {
        ItemView itemView = (ItemView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_item, container, false);
        itemView.setDescription(description, theme);
        itemView.setImage(image);
        itemView.setOnClickListener(actions.getNoOpListener());

        tracker.decorateItem(itemView);

        return itemView;
    }

    /**
     * The title is set first, then setUpItem and setProperties run; for a FAVOURITES module the
     * title is overwritten with the location id from the item's properties.
     */
    public View createStaticItem(Module module, ModuleItem item, ViewGroup container) {
        StaticItemView small = (StaticItemView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_static_item, container, false);
        small.setSize(module.getDisplay().getBannerSize());
        small.setTitle(item.getTitle(), theme);
        small.setUpItem(item, theme, module.getDisplay().getBannerSize());
        small.setProperties(item.getProperties(), theme);

        if (module.getType() == ModuleType.FAVOURITES) {
            small.setTitle(item.getProperties().getLocationId(), theme);
        }

        actions.bindItem(small, item, module);

        // CUSTOM items load their banner asynchronously; the title, image and click URL arrive
        // later in BannerCallback.onLoaded.
        if (item.getType() == ItemType.CUSTOM) {
            bannerLoader.loadBanner(module.getDisplay().getBannerSize(), item, small, container, imageLoader);
        }

        tracker.decorateFavourite(small);

        return small;
    }

    /**
     * Map tile for a module; a map tap runs the primary listener and logs the map click.
     */
    public View createMapView(Module m, ViewGroup container) {
        RoundedFrameLayout view = (RoundedFrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_map, container, false);
        MapView map = (MapView) view.findViewById(R.id.map);
        map.setUpWithModule(m, mapConfig);
        map.setOnMapClickListener(ClickHelper.wrap(actions.getPrimaryListener(), () -> {
            AnalyticsManager.getInstance().logLocationMapClick();
        }));

        tracker.decorateItem(view);

        return view;
    }

    /**
     * add false shows the add_fav_location image and add true shows add_another_fav_location;
     * either way a tap runs the primary listener and logs the add-another event.
     */
    public View createAddLocationView(ViewGroup container, boolean add) {
        ItemView view = (ItemView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_module_item, container, false);
        Drawable image = !add ? resources.getMipmapDrawableByName("add_fav_location") : resources.getMipmapDrawableByName("add_another_fav_location");
        view.setImage(image);
        view.setOnClickListener(ClickHelper.wrap(actions.getPrimaryListener(), () -> {
            AnalyticsManager.getInstance().logLocationWidgetAddAnotherLocation();
        }));

        tracker.decorateItem(view);

        return view;
    }

    /**
     * Decoration happens before the click listener, which combines the location listener with a
     * map-click log.
     */
    public View createLocationView(ViewGroup container) {
        SimpleLocationView mapView = (SimpleLocationView) LayoutInflater.from(container.getContext()).inflate(R.layout.v4_inc_simple_location, container, false);
        mapView.setUpWithConfig(mapConfig);
        tracker.decorateSimpleLocation(mapView);

        mapView.setOnClickListener(ClickHelper.wrap(actions.getLocationListener(), () -> {
            AnalyticsManager.getInstance().logLocationMapClick();
        }));

        return mapView;
    }

    /**
     * Returns early until a check-in CTA exists. With a check-in, the view becomes active with the
     * checkout label on the first line and the location title on a second line marked by
     * ActiveTextSpan; with null it is only deactivated.
     */
    public void updateCheckin(Checkin checkin) {
        if (this.checkinView == null) return;

        if (checkin == null){
            checkinView.setActive(false);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(resources.getString(R.string.cta_checkout));
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(checkin.getLocationTitle(), new ActiveTextSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            checkinView.setActive(true);
            checkinView.setActiveText(spannableStringBuilder);
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void updateTableOrder(OrderV4 order) {
        if (this.tableOrderView == null) return;

        if (order != null){
            // isEmpty treats both null and empty check ids as empty, so the format argument is
            // never null; the same formatted id feeds both title and subtitle.
            String locationTitle = TextUtils.isEmpty(order.getCheckId()) ? "" : order.getCheckId();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(resources.getString(R.string.cta_ott_active_title, AppNameFormatter.format(locationTitle)));

            String subtitle = resources.getString(R.string.cta_ott_active_subtitle, AppNameFormatter.format(locationTitle));
            // The newline and subtitle are added only when the formatted subtitle is non-empty, so
            // the text may be a single line.
            if (!TextUtils.isEmpty(subtitle)) {
                spannableStringBuilder.append("\n").append(subtitle, new ActiveTextSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tableOrderView.setActive(true);
            tableOrderView.setActiveText(spannableStringBuilder);
        } else {
            tableOrderView.setActive(false);
        }
    }

    /**
     * Same pattern as updateOrderV4 but for an Order formatted by orderFormatter; the details line
     * is added only when the formatted text is non-empty.
     */
    public void updatePreorder(Order order) {
        if (this.preorderView == null) return;

        if (order != null){
            String details = orderFormatter.formatOrder(order);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(resources.getString(R.string.cta_active_preorder));

            if (!TextUtils.isEmpty(details)) {
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(details, new ActiveTextSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            preorderView.setActive(true);
            preorderView.setActiveText(spannableStringBuilder);
        } else {
            preorderView.setActive(false);
        }
    }

    /**
     * The title depends on whether the order has a time slot: with one, the order-ahead string
     * plus the slot start time; without, the preorder string. The time is prefixed to the summary
     * only when both exist, so details "2 items" and start "12:30" give a second line of "12:30 2
     * items"; with no summary there is no second line and the time is not shown.
     */
    @SuppressLint("StringFormatInvalid")
    public void updateOrderV4(OrderV4 order) {
        if (this.preorderView == null) return;

        if (order != null){
            String checkId = TextUtils.isEmpty(order.getCheckId()) ? "" : order.getCheckId();
            String timeSlotStart = null;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (order.getOrderTimeSlot() != null) {
                spannableStringBuilder.append(resources.getString(R.string.cta_active_order_ahead, AppNameFormatter.format(checkId)));
                timeSlotStart = DateFormatter.formatTime(order.getOrderTimeSlot().getStart(), resources);
                // Match the time to the title's casing when the title is all upper case
                if (spannableStringBuilder.toString().toUpperCase().equals(spannableStringBuilder.toString())) {
                    // For example, a start of "12:30 pm" under an all-caps title becomes "12:30
                    // PM".
                    timeSlotStart = timeSlotStart.toUpperCase();
                }
            }
            else {
                spannableStringBuilder.append(resources.getString(R.string.cta_active_preorder, AppNameFormatter.format(checkId)));
            }
            // The summary is built from the order, resources and tenant settings, with the final
            // flag false.
            String details = CartItemHelper.getOrderSummary(order, resources, settings, false);

            if (!TextUtils.isEmpty(details)) {
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(TextUtils.isEmpty(timeSlotStart) || order.getOrderTimeSlot() == null ? details : timeSlotStart + " " + details, new ActiveTextSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            preorderView.setActive(true);
            preorderView.setActiveText(spannableStringBuilder);
        } else {
            preorderView.setActive(false);
        }
    }

    /**
     * The active text is refreshed on every call, including when active is false.
     */
    public void updateTabs(boolean active) {
        if (this.tabsView == null) return;

        this.tabsView.setActive(active);
        this.tabsView.setActiveText(resources.getString(R.string.cta_tab_active));
    }

    /**
     * Same as updateTabs, using the pay-at-table string.
     */
    public void updatePayAtTable(boolean active) {
        if (this.payAtTableView == null) return;

        this.payAtTableView.setActive(active);
        this.payAtTableView.setActiveText(resources.getString(R.string.cta_pay_at_table_active));
    }

    /**
     * Loads CUSTOM banner items and schedules their reloads on one Handler shared by all banners
     * of this factory.
     */
    public class BannerLoader {
        /**
         * Handler() binds to the Looper of the thread that constructs the factory, so construction
         * has to happen on a thread that has one, and refresh tasks run on that thread.
         */
        public final Handler handler = new Handler();

        /**
         * Starts a provider load for the item's URL; the result reaches a new BannerCallback,
         * which holds everything needed to reload the same banner later.
         */
        public void loadBanner(BannerSize size, ModuleItem item, StaticItemView view, ViewGroup container, CustomAddOnProvider imageLoader) {
            imageLoader.load(item.getProperties().getUrl(), new BannerCallback(this, view, size, item, container, imageLoader));
        }

        /**
         * Carries the view, size, item, container and provider through the asynchronous load so a
         * refresh can repeat the exact same request.
         */
        private class BannerCallback implements CustomAddOnProvider.Callback {
            private final BannerLoader bannerLoader;
            private final StaticItemView view;
            private final BannerSize size;
            private final ModuleItem item;
            private final ViewGroup container;
            private final CustomAddOnProvider customAddOnProvider;

            BannerCallback(BannerLoader bannerLoader, StaticItemView view, BannerSize size, ModuleItem item, ViewGroup container, CustomAddOnProvider customAddOnProvider) {
                this.bannerLoader = bannerLoader;
                this.view = view;
                this.size = size;
                this.item = item;
                this.container = container;
                this.customAddOnProvider = customAddOnProvider;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoaded(BannerData data) {
                // The click URL is applied on every successful load, even when the headline is
                // null and the text and image stay unchanged.
                view.setOnClickListener(actions.getUrlListener(data.getClickUrl()));

                // With a headline, the title becomes title and subtitle on two lines, and the
                // image is loaded at the banner's size.
                if (data.getHeadline() != null) {
                    view.setTitle(data.getTitle() + "\n" + data.getSubtitle(), theme);
                    view.loadImage(data.getImageUrl(), size);
                }

                // Reload the banner once its refresh interval has passed
                if (data.getRefreshSeconds() > 0) {
                    // This clears any pending refresh for this banner's view on the shared handler,
                    // so each banner keeps at most one scheduled reload. The delay converts seconds to
                    // milliseconds, so 30 becomes 30000.
                    handler.removeCallbacksAndMessages(view);
                    // Passing view as the token is what lets the removal above find this task.
                    handler.postAtTime(new BannerRefreshTask(size, item, view, container, customAddOnProvider), view, SystemClock.uptimeMillis() + data.getRefreshSeconds() * 1000);
                }
            }

            /**
             * A failed load schedules nothing, so refreshing stops for this banner until
             * createStaticItem loads it again.
             */
            @Override
            public void onFailure() {

            }

            /**
             * Each run starts a fresh load through the outer loader, whose callback schedules the
             * next run while the refresh interval stays positive, so the reload loop continues
             * until a load fails or returns zero or less.
             */
            private class BannerRefreshTask implements Runnable {
                private final StaticItemView view;
                private final BannerSize size;
                private final ModuleItem item;
                private final ViewGroup container;
                private final CustomAddOnProvider customAddOnProvider;

                BannerRefreshTask(BannerSize size, ModuleItem item, StaticItemView view, ViewGroup container, CustomAddOnProvider customAddOnProvider) {
                    this.view = view;
                    this.size = size;
                    this.item = item;
                    this.container = container;
                    this.customAddOnProvider = customAddOnProvider;
                }

                @Override
                public void run() {
                    bannerLoader.loadBanner(size, item, view, container, customAddOnProvider);
                }
            }
        }
    }
}
