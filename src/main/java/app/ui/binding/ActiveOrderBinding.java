/*
 * Holds direct references to seven views of the fragment_view_active_order layout and to its
 * LinearLayout root. inflate builds that layout unattached, optionally adds it to the parent, then
 * hands it to bind. bind finds each view by ID in field order and builds the holder only if all
 * seven are present; otherwise it throws a NullPointerException naming the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;

public final class ActiveOrderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final BannerImageView banner;
    public final BannerImageView bannerOverlay;
    public final DefaultFontTextView directionsButton;
    public final RecyclerView itemsList;
    public final DefaultFontTextView newOrderButton;
    public final DefaultFontTextView orderLabelTv;
    public final DefaultFontTextView timeLeftText;

    public ActiveOrderBinding(LinearLayout rootLayout, BannerImageView banner, BannerImageView bannerOverlay,
            DefaultFontTextView directionsButton, RecyclerView itemsList, DefaultFontTextView newOrderButton,
            DefaultFontTextView orderLabelTv, DefaultFontTextView timeLeftText) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.bannerOverlay = bannerOverlay;
        this.directionsButton = directionsButton;
        this.itemsList = itemsList;
        this.newOrderButton = newOrderButton;
        this.orderLabelTv = orderLabelTv;
        this.timeLeftText = timeLeftText;
    }

    /**
     * findViewById searches view and all its descendants, so the seven views may sit anywhere in
     * its tree. Each check is nested inside the previous one, so a lookup only runs once every
     * earlier view was found.
     */
    public static ActiveOrderBinding bind(View view) {
                // id holds the view being looked up, so the error names the missing one
                int id = R.id.banner;
                final BannerImageView banner = view.findViewById(R.id.banner);
                if (banner != null) {
                    id = R.id.bannerOverlay;
                    final BannerImageView bannerOverlay = view.findViewById(R.id.bannerOverlay);
                    if (bannerOverlay != null) {
                        id = R.id.directionsButton;
                        final DefaultFontTextView directionsButton = view.findViewById(R.id.directionsButton);
                        if (directionsButton != null) {
                            id = R.id.itemsList;
                            final RecyclerView itemsList = view.findViewById(R.id.itemsList);
                            if (itemsList != null) {
                                id = R.id.newOrderButton;
                                final DefaultFontTextView newOrderButton = view.findViewById(R.id.newOrderButton);
                                if (newOrderButton != null) {
                                    id = R.id.orderLabelTv;
                                    final DefaultFontTextView orderLabelTv = view.findViewById(R.id.orderLabelTv);
                                    if (orderLabelTv != null) {
                                        id = R.id.timeLeftText;
                                        final DefaultFontTextView timeLeftText = view.findViewById(R.id.timeLeftText);
                                        if (timeLeftText != null) {
                                            // The root is cast rather than looked up, so a view
                                            // that is not a LinearLayout throws ClassCastException
                                            // here even with all seven views present.
                                            return new ActiveOrderBinding((LinearLayout) view, banner, bannerOverlay, directionsButton, itemsList, newOrderButton, orderLabelTv, timeLeftText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a lookup returned null, with id still holding that lookup's ID. For
                // example, if banner and bannerOverlay are found but directionsButton is not, the
                // message ends with the resource name of R.id.directionsButton, and the four later
                // views are never searched.
                final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActiveOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup rootParent, boolean attachToRoot) {
                // Passing rootParent with attachToRoot false lets the inflater give the root
                // layout params suited to that parent without adding it yet.
                final View view = layoutInflater.inflate(R.layout.fragment_view_active_order, rootParent, false);
                if (attachToRoot) {
                    // rootParent must be non-null when attachToRoot is true. The view is added
                    // before bind runs, so a missing ID throws after the view is already in the
                    // parent.
                    rootParent.addView(view);
                }
                return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
