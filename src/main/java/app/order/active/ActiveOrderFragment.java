/*
 * Shows one active order on screen. onCreate hands the order from the fragment arguments to the
 * presenter. setupViews styles the views and subscribes to the presenter's order, item and
 * location streams, sending each emission through a static on… helper into showOrder, showItems or
 * showLocation, which fill the binding. An error on any stream opens a dialog whose button closes
 * the screen with a back press. The @Subscribe methods pass order-change events back to the
 * presenter, and the two injected fields must be set before showOrder runs or directions is
 * tapped, or an uninitialized-property exception is thrown.
 */
package app.order.active;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.view.BannerSize;

import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.ViewUtils;
import app.api.AppEvents;
import app.ui.binding.ActiveOrderOc2Binding;
import app.util.format.AppNameFormatter;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.menu.filters.CartItemHelper;
import app.ui.decorator.UiSettings2;
import app.ui.anim.ExternalLinksUtils;
import app.ui.anim.ImageLoader;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Transformation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.List;

public final class ActiveOrderFragment extends BaseBindingFragment<ActiveOrderView, ActiveOrderPresenter, ActiveOrderOc2Binding> implements ActiveOrderView {
    /**
     * Shared factory instance; its create method puts the order into the arguments under the
     * "order" key, which onCreate later reads back.
     */
    public static final ActiveOrderFragment.Factory FACTORY = new ActiveOrderFragment.Factory((DefaultConstructorMarker) null);
    /**
     * Set from outside by ActiveOrderFragmentInjector. It is read only in the PREORDER/TAB branch
     * of showOrder, which throws if it is still null.
     */
    public TenantSettingsManager configDataManager;
    /**
     * Read only through getExternalLinksUtils, which throws when this is still null.
     */
    public ExternalLinksUtils externalLinksUtils;
    public final String screenName;
    /**
     * Resolves the title string on the first getTitle2 call rather than in the constructor,
     * because getString needs the fragment to be attached to a context.
     */
    public final Lazy title$delegate;
    /**
     * Returned by getViewContract as the view the presenter talks to; it is simply this fragment.
     */
    public final ActiveOrderFragment self;
    /**
     * Builds the adapter with the UI decorator on first access and reuses it afterwards, so
     * setupViews, showOrder and showItems all work on one adapter instance.
     */
    public final Lazy itemsAdapter$delegate;

    public ActiveOrderFragment() {
        this.screenName = "ActiveOrderOC2Fragment";
        this.title$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return ActiveOrderFragment.this.getString(R.string.active_order_screen_title);
            }
        });
        this.self = this;
        this.itemsAdapter$delegate = LazyKt.lazy(new Function0<OrderItemsAdapter>() {
            @Override
            public OrderItemsAdapter invoke() {
                return new OrderItemsAdapter(ActiveOrderFragment.this.getUiDecorator());
            }
        });
    }

    /**
     * The four static helpers are the targets of the subscription callbacks in setupViews; each
     * one just forwards to the matching instance method.
     */
    public static final void onItemsLoaded(ActiveOrderFragment fragment, List items) {
        fragment.showItems(items);
    }

    public static final void onLocationLoaded(ActiveOrderFragment fragment, Location location) {
        fragment.showLocation(location);
    }

    public static final void onOrderLoaded(ActiveOrderFragment fragment, OrderV4 order) {
        fragment.showOrder(order);
    }

    public static final void onLoadError(ActiveOrderFragment fragment, Throwable e) {
        fragment.showError(e);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public String getTitle2() {
        return (String) this.title$delegate.getValue();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ActiveOrderOc2Binding> getBindingInflater() {
        return ActiveOrderFragment.BindingInflater.INSTANCE;
    }

    /**
     * Styles the views first, then subscribes to the three presenter streams, registering every
     * subscription with addDisposable. All three share onLoadError, so a failure on any one stream
     * shows the error dialog that closes the screen.
     */
    @Override
    public void setupViews() {
        ActiveOrderOc2Binding binding = this.getBinding();

        // A placeholder image shown until a location arrives. showLocation replaces it only when
        // the location has a non-blank main image URL.
        binding.locationIv.setImageDrawable(this.getResourceManager().getMipmapDrawableByName("alert_background"));
        this.getUiDecorator().styleHeader(binding.headerContainer);
        this.getUiDecorator().styleText(binding.timeLeftText);
        this.getUiDecorator().styleText(binding.orderLabelTv);
        this.getUiDecorator().styleButton(binding.directionsButton);
        this.getUiDecorator().styleButton(binding.newOrderButton);
        TextView locationTv = binding.locationTv;
        UiSettings2 uiSettings = this.getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        // Alpha 178 out of 255 gives the location title a background of the theme colour at about
        // 70% opacity.
        locationTv.setBackgroundColor(ColorUtils.setAlphaComponent(uiSettings.getBackgroundColor(), 178));
        TextView locationText = binding.locationTv;
        UiSettings2 textSettings = this.getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(textSettings, "uiDecorator.uiSettings");
        locationText.setTextColor(textSettings.getTextColor());
        RecyclerView itemsList = binding.itemsList;
        Intrinsics.checkNotNullExpressionValue(itemsList, "itemsList");
        // Attached before the item stream is subscribed; showItems only swaps this adapter's data
        // and never reattaches it.
        itemsList.setAdapter(this.getItemsAdapter());
        // Each emitted order re-renders the header texts and button visibility through showOrder,
        // so later updates overwrite earlier ones.
        this.addDisposable(ViewUtils.subscribe(this.getPresenter().observeOrder(), new Function1<OrderV4, Unit>() {
            @Override
            public Unit invoke(OrderV4 it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActiveOrderFragment.onOrderLoaded(ActiveOrderFragment.this, it);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActiveOrderFragment.onLoadError(ActiveOrderFragment.this, it);
                return Unit.INSTANCE;
            }
        }));
        // Each emitted list replaces the adapter's items as a whole through showItems.
        this.addDisposable(ViewUtils.subscribe(this.getPresenter().observeItems(), new Function1<List<? extends OrderV4Item>, Unit>() {
            @Override
            public Unit invoke(List<? extends OrderV4Item> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActiveOrderFragment.onItemsLoaded(ActiveOrderFragment.this, it);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActiveOrderFragment.onLoadError(ActiveOrderFragment.this, it);
                return Unit.INSTANCE;
            }
        }));
        // Each emitted location sets the banner and title and rebinds both button click listeners
        // through showLocation.
        this.addDisposable(ViewUtils.subscribe(this.getPresenter().observeLocation(), new Function1<Location, Unit>() {
            @Override
            public Unit invoke(Location it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActiveOrderFragment.onLocationLoaded(ActiveOrderFragment.this, it);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActiveOrderFragment.onLoadError(ActiveOrderFragment.this, it);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public ActiveOrderFragment getViewContract() {
        return this.self;
    }

    public final OrderItemsAdapter getItemsAdapter() {
        return (OrderItemsAdapter) this.itemsAdapter$delegate.getValue();
    }

    /**
     * Throws an uninitialized-property exception if the injector has not run; it is only called
     * from the directions click listener.
     */
    public final ExternalLinksUtils getExternalLinksUtils() {
        ExternalLinksUtils utils = this.externalLinksUtils;
        if (utils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("externalLinksUtils");
        }

        return utils;
    }

    /**
     * Uses the exception's message, or a generic error string when the message is null. The
     * dialog's click listener calls close, so dismissing any load error leaves the screen.
     */
    public final void showError(Throwable e) {
        String message = e.getMessage();
        if (message == null) {
            message = this.getResourceManager().getString(R.string.error_abstract);
            Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
        }

        this.showErrorDialog(
                message,
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActiveOrderFragment.this.close();
                    }
                },
                false);
    }

    /**
     * Picks the header layout from the order scenario. A null scenario, or any scenario other than
     * the four handled here, leaves every view as it was. Both handled branches turn on item
     * details in the adapter.
     */
    @SuppressLint({"StringFormatInvalid"})
    public final void showOrder(OrderV4 order) {
        ActiveOrderOc2Binding binding = this.getBinding();
        OrderScenario scenario = order.getOrderScenario();
        if (scenario != null) {
            // Starts empty so that a null check id is formatted as an empty string in the labels
            // below.
            String checkId = "";
            switch (scenario) {
                case PREORDER:
                case TAB: {
                    this.getItemsAdapter().setShowDetails(true);
                    TextView timeLeftText = binding.timeLeftText;
                    Intrinsics.checkNotNullExpressionValue(timeLeftText, "timeLeftText");
                    String timeLeft;
                    // With a time slot, the order summary is wrapped in the pre-order time-slot
                    // template, with a null summary becoming "". Without a time slot, the raw
                    // summary is shown, and a null summary leaves the text empty.
                    if (order.getOrderTimeSlot() != null) {
                        AppResources resources = this.getResourceManager();
                        Object[] args = new Object[1];
                        AppNameFormatter formatter = AppNameFormatter.INSTANCE;
                        AppResources summaryResources = this.getResourceManager();
                        TenantSettingsManager config = this.configDataManager;
                        if (config == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
                        }

                        String summary = CartItemHelper.getOrderSummary(order, summaryResources, config);
                        args[0] = formatter.format(summary == null ? "" : summary);
                        timeLeft = resources.getString(R.string.active_order_preorder_timeslot, args);
                    } else {
                        AppResources summaryResources = this.getResourceManager();
                        TenantSettingsManager config = this.configDataManager;
                        if (config == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
                        }

                        timeLeft = CartItemHelper.getOrderSummary(order, summaryResources, config);
                    }

                    timeLeftText.setText(timeLeft);
                    TextView orderLabelTv = binding.orderLabelTv;
                    Intrinsics.checkNotNullExpressionValue(orderLabelTv, "orderLabelTv");
                    AppResources resources = this.getResourceManager();
                    Object[] args = new Object[1];
                    AppNameFormatter formatter = AppNameFormatter.INSTANCE;
                    String orderCheckId = order.getCheckId();
                    if (orderCheckId != null) {
                        checkId = orderCheckId;
                    }

                    Intrinsics.checkNotNullExpressionValue(checkId, "order.checkId ?: \"\"");
                    args[0] = formatter.format(checkId);
                    // The check id goes into the take-order label here, and the directions button
                    // is made visible for these two scenarios.
                    orderLabelTv.setText(resources.getString(R.string.view_order_take_order_label, args));
                    DefaultFontTextView directionsButton = binding.directionsButton;
                    Intrinsics.checkNotNullExpressionValue(directionsButton, "directionsButton");
                    ViewUtils.setVisible(directionsButton, true);
                    break;
                }
                // For table scenarios, the check id goes into timeLeftText using the table label
                // template, orderLabelTv is cleared and hidden, and the directions button is
                // hidden.
                case ORDER_TO_TABLE:
                case TABLE: {
                    this.getItemsAdapter().setShowDetails(true);
                    TextView timeLeftText = binding.timeLeftText;
                    Intrinsics.checkNotNullExpressionValue(timeLeftText, "timeLeftText");
                    AppResources resources = this.getResourceManager();
                    Object[] args = new Object[1];
                    AppNameFormatter formatter = AppNameFormatter.INSTANCE;
                    String orderCheckId = order.getCheckId();
                    if (orderCheckId != null) {
                        checkId = orderCheckId;
                    }

                    Intrinsics.checkNotNullExpressionValue(checkId, "order.checkId ?: \"\"");
                    args[0] = formatter.format(checkId);
                    timeLeftText.setText(resources.getString(R.string.view_order_ott_label, args));
                    TextView orderLabelTv = binding.orderLabelTv;
                    Intrinsics.checkNotNullExpressionValue(orderLabelTv, "orderLabelTv");
                    orderLabelTv.setText(null);
                    DefaultFontTextView orderLabel = binding.orderLabelTv;
                    Intrinsics.checkNotNullExpressionValue(orderLabel, "orderLabelTv");
                    ViewUtils.setVisible(orderLabel, false);
                    DefaultFontTextView directionsButton = binding.directionsButton;
                    Intrinsics.checkNotNullExpressionValue(directionsButton, "directionsButton");
                    ViewUtils.setVisible(directionsButton, false);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Loads the banner only for a non-blank image URL; otherwise the placeholder from setupViews
     * stays. The button click listeners are bound here, so neither button reacts until a location
     * has been emitted. Each new location replaces the listeners, and the directions listener
     * opens directions for the location it captured.
     */
    public final void showLocation(Location location) {
        ActiveOrderOc2Binding binding = this.getBinding();
        String mainImageUrl = location.getMainImageUrl();
        if (mainImageUrl != null && !StringsKt.isBlank(mainImageUrl)) {
            BannerImageView locationIv = binding.locationIv;
            Intrinsics.checkNotNullExpressionValue(locationIv, "locationIv");
            // 936 is the bit mask of the parameters left at their defaults
            ImageLoader.load(locationIv,
                    location.getMainImageUrl(),
                    true,
                    false,
                    BannerSize.DOUBLE,
                    null,
                    new Transformation[0],
                    null,
                    false,
                    null,
                    936,
                    null);
        }

        TextView locationTv = binding.locationTv;
        Intrinsics.checkNotNullExpressionValue(locationTv, "locationTv");
        locationTv.setText(location.getTitle());
        DefaultFontTextView newOrderButton = binding.newOrderButton;
        Intrinsics.checkNotNullExpressionValue(newOrderButton, "newOrderButton");
        ViewUtils.setVisible(newOrderButton, true);
        binding.directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActiveOrderFragment.this.getExternalLinksUtils().openDirections(location);
            }
        });
        binding.newOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActiveOrderFragment.this.getPresenter().onNewOrderClicked();
            }
        });
    }

    /**
     * Hands the list straight to the shared adapter; the cast only narrows the wildcard type.
     */
    public final void showItems(List<? extends OrderV4Item> items) {
        this.getItemsAdapter().setItems((List<OrderV4Item>) items);
    }

    @Override
    public void close() {
        if (this.isAdded()) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("order");
            if (serializable != null) {
                this.getPresenter().setOrder((OrderV4) serializable);
            }
        }

    }

    /**
     * Overloads are told apart by parameter type: OrderOc2ChangedEvent goes to refreshOrder, while
     * OrderRefreshedEvent below goes to updateOrder.
     */
    @Subscribe
    public final void onOrderUpdated(AppEvents.OrderOc2ChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.getPresenter().refreshOrder(event.order);
    }

    @Subscribe
    public final void onOrderUpdated(AppEvents.OrderRefreshedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.getPresenter().updateOrder(event.order);
    }

    /**
     * create builds the fragment with no constructor arguments and passes the order only through
     * the arguments bundle, so it survives as a Serializable under the "order" key.
     */
    public static final class Factory {
        public final ActiveOrderFragment create(OrderV4 order) {
            Intrinsics.checkNotNullParameter(order, "order");
            ActiveOrderFragment fragment = new ActiveOrderFragment();
            Bundle args = new Bundle();
            args.putSerializable("order", order);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(args);
            return fragment;
        }

        public Factory() {
        }

        /**
         * Only delegates to the no-argument constructor; the marker parameter is ignored and is
         * used by the FACTORY field.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Adapts ActiveOrderOc2Binding.inflate to the Function3 that getBindingInflater returns as a
     * singleton. invoke casts its three Object arguments, so a null attach flag fails while being
     * unboxed to boolean.
     */
    public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final ActiveOrderFragment.BindingInflater INSTANCE = new ActiveOrderFragment.BindingInflater();

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }

        public final ActiveOrderOc2Binding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            return ActiveOrderOc2Binding.inflate(p1, p2, p3);
        }

        /**
         * Passes arity 3 and the target's owner class, name and signature as function-reference
         * metadata; invoke does not use them.
         */
        public BindingInflater() {
            super(3, ActiveOrderOc2Binding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentViewActiveOrderOc2Binding;",
                    0);
        }
    }
}
