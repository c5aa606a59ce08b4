/*
 * Shows selectable locations in a RecyclerView list. Each row has a title, an optional address, an
 * optional distance and a favourite marker, and is coloured by whether it is selected. The
 * DiffUtil callback matches rows by location id and treats a row as changed when its selection or
 * distance differs. onCreateViewHolder applies the decorator's styles, default icon tints and
 * fixed padding once per row view. onBindViewHolder then sets the texts, visibility, click handler
 * and selected or unselected colours each time a row is bound.
 */
package app.locations.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.ssmctech.peppersdk.model.locations.LocationSummary;

import app.client.mobile.core.base.adapter.BaseListAdapter;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.RvItemLocationBinding;
import app.ui.anim.LocationUtils;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

import java.util.Arrays;
import java.util.Locale;

public final class LocationListAdapter extends BaseListAdapter<SelectableLocation, LocationListAdapter.LocationViewHolder> {
    /**
     * Styles the row text views in onCreateViewHolder; its settings supply every colour used here.
     */
    public final UiDecorator uiDecorator;
    /**
     * Receives the LocationSummary of the tapped row; it may be null, in which case taps do
     * nothing.
     */
    public final kotlin.jvm.functions.Function1<LocationSummary, Unit> onItemClick;
    /**
     * Fetched once in the constructor and used for all bind-time colours, while onCreateViewHolder
     * calls getUiSettings() again for its default icon tints.
     */
    public final UiSettings2 uiSettings;
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<SelectableLocation> diffCallback = new androidx.recyclerview.widget.DiffUtil.ItemCallback<SelectableLocation>() {
        @Override
        public boolean areContentsTheSame(SelectableLocation oldItem, SelectableLocation newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Only the selected flag and the distance are compared, and areEqual also treats two
            // null distances as equal. A row is rebound only when one of these differs between the
            // old and new list.
            return oldItem.isSelected() == newItem.isSelected() && Intrinsics.areEqual(oldItem.getLocation().getDistance(), newItem.getLocation().getDistance());
        }

        @Override
        public boolean areItemsTheSame(SelectableLocation oldItem, SelectableLocation newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are matched by location id, so a location keeps its row when the list is
            // reordered or refiltered.
            return Intrinsics.areEqual(oldItem.getLocation().getId(), newItem.getLocation().getId());
        }
    };
    /**
     * Has no members; it only exists as a static instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Caches the six row views from the binding when the holder is built, so binding a row needs
     * no view lookups.
     */
    public static final class LocationViewHolder extends BaseViewHolder<RvItemLocationBinding> {
        public final TextView addressView;
        public final ViewGroup distanceContainer;
        public final ImageView distanceIcon;
        public final TextView distanceView;
        public final ImageView favouriteIcon;
        public final TextView titleView;

        public LocationViewHolder(ViewGroup parent) {
            // The binding is inflated by the superclass through RvItemLocationBinding::inflate, so
            // the null check on parent runs only after super has used it.
            super(parent, RvItemLocationBinding::inflate);
            Intrinsics.checkNotNullParameter(parent, "parent");
            DefaultFontTextView titleTv = ((RvItemLocationBinding) getBinding()).titleTv;
            Intrinsics.checkNotNullExpressionValue(titleTv, "binding.titleTv");
            this.titleView = titleTv;
            DefaultFontTextView addressTv = ((RvItemLocationBinding) getBinding()).addressTv;
            Intrinsics.checkNotNullExpressionValue(addressTv, "binding.addressTv");
            this.addressView = addressTv;
            LinearLayout distanceLayout = ((RvItemLocationBinding) getBinding()).distanceContainer;
            Intrinsics.checkNotNullExpressionValue(distanceLayout, "binding.distanceContainer");
            this.distanceContainer = distanceLayout;
            DefaultFontTextView distanceTv = ((RvItemLocationBinding) getBinding()).distanceTv;
            Intrinsics.checkNotNullExpressionValue(distanceTv, "binding.distanceTv");
            this.distanceView = distanceTv;
            ImageView distanceIv = ((RvItemLocationBinding) getBinding()).distanceIv;
            Intrinsics.checkNotNullExpressionValue(distanceIv, "binding.distanceIv");
            this.distanceIcon = distanceIv;
            ImageView favIv = ((RvItemLocationBinding) getBinding()).favIv;
            Intrinsics.checkNotNullExpressionValue(favIv, "binding.favIv");
            this.favouriteIcon = favIv;
        }

        public final TextView getAddressView() {
            return this.addressView;
        }

        public final ViewGroup getDistanceContainer() {
            return this.distanceContainer;
        }

        public final ImageView getDistanceIcon() {
            return this.distanceIcon;
        }

        public final TextView getDistanceView() {
            return this.distanceView;
        }

        public final ImageView getFavouriteIcon() {
            return this.favouriteIcon;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public LocationListAdapter(UiDecorator uiDecorator, kotlin.jvm.functions.Function1<? super LocationSummary, Unit> onItemClick) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.uiDecorator = uiDecorator;
        // The cast narrows the `? super LocationSummary` wildcard; the function is only ever
        // invoked with a LocationSummary.
        this.onItemClick = (kotlin.jvm.functions.Function1<LocationSummary, Unit>) onItemClick;
        this.uiSettings = this.uiDecorator.getUiSettings();
    }

    @Override
    public long getItemId(int position) {
        // Turns the location id's hashCode from an int into a long, so the same id always gives
        // the same item id; two different ids with equal hashes would share one.
        return (long) getItem(position).getLocation().getId().hashCode();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder locationViewHolder, int position) {
        Intrinsics.checkNotNullParameter(locationViewHolder, "holder");
        View view = locationViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Context context = view.getContext();
        SelectableLocation item = getItem(position);
        LocationSummary locationSummary = item.getLocation();
        Double distance = locationSummary.getDistance();
        // A null distance hides the whole distance container, icon included; any non-null value
        // shows it.
        if (distance != null) {
            ViewUtils.setVisible(locationViewHolder.getDistanceContainer(), true);
            // The raw distance is compared before formatting: 0.05 shows the "nearby" string,
            // while 0.1 or more goes to the formatted branch.
            if (distance.doubleValue() < 0.1d) {
                TextView distanceView = locationViewHolder.getDistanceView();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                distanceView.setText(context.getResources().getString(R.string.locations_screen_item_nearby));
            } else {
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The value printed is the output of formatDistance, not the raw distance, so it
                // may be in a different unit or scale.
                double formatDistance = LocationUtils.formatDistance(context, locationSummary);
                TextView distanceView = locationViewHolder.getDistanceView();
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // Prints one decimal followed straight away by the unit string, with no space. For
                // example, 2.37 gives "2.4" plus the unit, and a locale that uses decimal commas
                // gives "2,4". Arrays.copyOf only copies the two-element argument array.
                String distanceText = String.format(Locale.getDefault(), "%.1f%s", Arrays.copyOf(new Object[]{Double.valueOf(formatDistance), context.getResources().getString(R.string.region_distanceUnit)}, 2));
                Intrinsics.checkNotNullExpressionValue(distanceText, "java.lang.String.format(locale, format, *args)");
                distanceView.setText(distanceText);
            }
        } else {
            ViewUtils.setVisible(locationViewHolder.getDistanceContainer(), false);
        }
        String address = locationSummary.getAddress();
        // A null, empty or whitespace-only address hides the view. The text is also cleared so a
        // recycled row keeps no earlier address.
        if (address == null || StringsKt.isBlank(address)) {
            locationViewHolder.getAddressView().setText((CharSequence) null);
            ViewUtils.setVisible(locationViewHolder.getAddressView(), false);
        } else {
            locationViewHolder.getAddressView().setText(locationSummary.getAddress());
            ViewUtils.setVisible(locationViewHolder.getAddressView(), true);
        }
        locationViewHolder.getTitleView().setText(locationSummary.getTitle());
        ViewUtils.setVisible(locationViewHolder.getFavouriteIcon(), item.isFavourite());
        // The listener is replaced on every bind and captures this position's summary, so a
        // recycled view reports the location it currently shows.
        locationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                kotlin.jvm.functions.Function1<LocationSummary, Unit> onItemClick = LocationListAdapter.this.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(locationSummary);
                }
            }
        });
        // Each colour is set in both the selected and unselected branch so a recycled row never
        // keeps the other state's look. The unselected background is 0, which is a fully
        // transparent colour.
        locationViewHolder.itemView.setBackgroundColor(item.isSelected() ? this.uiSettings.getSelectedBackgroundColor() : 0);
        TextView titleView = locationViewHolder.getTitleView();
        Intrinsics.checkNotNullExpressionValue(this.uiSettings, "uiSettings");
        titleView.setTextColor(item.isSelected() ? this.uiSettings.getSelectedTextColor() : this.uiSettings.getTextColor());
        TextView addressView = locationViewHolder.getAddressView();
        Intrinsics.checkNotNullExpressionValue(this.uiSettings, "uiSettings");
        addressView.setTextColor(item.isSelected() ? this.uiSettings.getSelectedTextColor() : this.uiSettings.getTextColor());
        TextView distanceView = locationViewHolder.getDistanceView();
        Intrinsics.checkNotNullExpressionValue(this.uiSettings, "uiSettings");
        distanceView.setTextColor(item.isSelected() ? this.uiSettings.getSelectedTextColor() : this.uiSettings.getTextColor());
        ImageView distanceIcon = locationViewHolder.getDistanceIcon();
        Intrinsics.checkNotNullExpressionValue(this.uiSettings, "uiSettings");
        // Icon tints follow the same rule as the text, overriding the default tint set when the
        // holder was created.
        distanceIcon.setImageTintList(ColorStateList.valueOf(item.isSelected() ? this.uiSettings.getSelectedTextColor() : this.uiSettings.getTextColor()));
        ImageView favouriteIcon = locationViewHolder.getFavouriteIcon();
        Intrinsics.checkNotNullExpressionValue(this.uiSettings, "uiSettings");
        favouriteIcon.setImageTintList(ColorStateList.valueOf(item.isSelected() ? this.uiSettings.getSelectedTextColor() : this.uiSettings.getTextColor()));
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LocationViewHolder locationViewHolder = new LocationViewHolder(parent);
        this.uiDecorator.applyStyle(locationViewHolder.getTitleView());
        this.uiDecorator.applyStyle(locationViewHolder.getAddressView());
        this.uiDecorator.applyStyle(locationViewHolder.getDistanceView());
        ImageView distanceIcon = locationViewHolder.getDistanceIcon();
        UiSettings2 distanceIconSettings = this.uiDecorator.getUiSettings();
        Intrinsics.checkNotNullExpressionValue(distanceIconSettings, "uiDecorator.uiSettings");
        // Default tints from the decorator's current settings; onBindViewHolder overwrites them on
        // every bind.
        distanceIcon.setImageTintList(ColorStateList.valueOf(distanceIconSettings.getTextColor()));
        ImageView favouriteIcon = locationViewHolder.getFavouriteIcon();
        UiSettings2 favouriteIconSettings = this.uiDecorator.getUiSettings();
        Intrinsics.checkNotNullExpressionValue(favouriteIconSettings, "uiDecorator.uiSettings");
        favouriteIcon.setImageTintList(ColorStateList.valueOf(favouriteIconSettings.getTextColor()));
        View horizontalView = locationViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(horizontalView, "itemView");
        Resources horizontalResources = horizontalView.getResources();
        Intrinsics.checkNotNullExpressionValue(horizontalResources, "itemView.resources");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 16dp in pixels, truncated by the int
        // cast. For example, at density 2.0 it gives 32px, and the vertical 10dp below gives 20px.
        int horizontalPadding = (int) TypedValue.applyDimension(1, 16.0f, horizontalResources.getDisplayMetrics());
        View verticalView = locationViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(verticalView, "itemView");
        Resources verticalResources = verticalView.getResources();
        Intrinsics.checkNotNullExpressionValue(verticalResources, "itemView.resources");
        int verticalPadding = (int) TypedValue.applyDimension(1, 10.0f, verticalResources.getDisplayMetrics());
        // Replaces any padding set in the row layout; the same horizontal value goes on left and
        // right, and the same vertical value on top and bottom.
        locationViewHolder.itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return locationViewHolder;
    }
}
