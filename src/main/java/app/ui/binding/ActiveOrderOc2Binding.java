/*
 * Holds direct references to eight views of the fragment_view_active_order_oc2 layout and to its
 * LinearLayout root. inflate builds the layout unattached, optionally adds it to the parent and
 * calls bind. bind finds each view by ID in field order and builds the holder only when all eight
 * exist; otherwise it throws a NullPointerException that names the first missing ID. Compared with
 * ActiveOrderBinding, it has headerContainer, locationIv and locationTv in place of the two banner
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;

public final class ActiveOrderOc2Binding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final DefaultFontTextView directionsButton;
    public final MaterialCardView headerContainer;
    public final RecyclerView itemsList;
    public final BannerImageView locationIv;
    public final DefaultFontTextView locationTv;
    public final DefaultFontTextView newOrderButton;
    public final DefaultFontTextView orderLabelTv;
    public final DefaultFontTextView timeLeftText;

    public ActiveOrderOc2Binding(LinearLayout rootLayout, DefaultFontTextView directionsButton,
            MaterialCardView headerContainer, RecyclerView itemsList, BannerImageView locationIv,
            DefaultFontTextView locationTv, DefaultFontTextView newOrderButton, DefaultFontTextView orderLabelTv,
            DefaultFontTextView timeLeftText) {
        this.rootLayout = rootLayout;
        this.directionsButton = directionsButton;
        this.headerContainer = headerContainer;
        this.itemsList = itemsList;
        this.locationIv = locationIv;
        this.locationTv = locationTv;
        this.newOrderButton = newOrderButton;
        this.orderLabelTv = orderLabelTv;
        this.timeLeftText = timeLeftText;
    }

    /**
     * Each lookup is assigned inside its if condition, which behaves like the separate assignment
     * and check in ActiveOrderBinding.bind. findViewById is generic, so a view with the right ID
     * but another class throws ClassCastException at that assignment rather than the missing-view
     * error.
     */
    public static ActiveOrderOc2Binding bind(View view) {
                // id holds the view being looked up, so the error names the missing one
                int id = R.id.directionsButton;
                final DefaultFontTextView directionsButton;
                if ((directionsButton = view.findViewById(R.id.directionsButton)) != null) {
                    id = R.id.headerContainer;
                    final MaterialCardView headerContainer;
                    if ((headerContainer = view.findViewById(R.id.headerContainer)) != null) {
                        id = R.id.itemsList;
                        final RecyclerView itemsList;
                        if ((itemsList = view.findViewById(R.id.itemsList)) != null) {
                            id = R.id.locationIv;
                            final BannerImageView locationIv;
                            if ((locationIv = view.findViewById(R.id.locationIv)) != null) {
                                id = R.id.locationTv;
                                final DefaultFontTextView locationTv;
                                if ((locationTv = view.findViewById(R.id.locationTv)) != null) {
                                    id = R.id.newOrderButton;
                                    final DefaultFontTextView newOrderButton;
                                    if ((newOrderButton = view.findViewById(R.id.newOrderButton)) != null) {
                                        id = R.id.orderLabelTv;
                                        final DefaultFontTextView orderLabelTv;
                                        if ((orderLabelTv = view.findViewById(R.id.orderLabelTv)) != null) {
                                            id = R.id.timeLeftText;
                                            final DefaultFontTextView timeLeftText;
                                            if ((timeLeftText = view.findViewById(R.id.timeLeftText)) != null) {
                                                // Reached only after all eight lookups succeed. The
                                                // root is cast, not looked up, so it must itself be
                                                // a LinearLayout.
                                                return new ActiveOrderOc2Binding((LinearLayout) view, directionsButton, headerContainer, itemsList, locationIv, locationTv, newOrderButton, orderLabelTv, timeLeftText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the first missing ID is reported. If directionsButton through locationIv
                // are found but locationTv is absent, id is R.id.locationTv and the three views
                // after it are never searched, so another missing view shows up only once this one
                // is fixed.
                final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActiveOrderOc2Binding inflate(LayoutInflater layoutInflater, ViewGroup rootParent, boolean attachToRoot) {
                // The parent is passed only so the inflater can create layout params for the root;
                // attachToRoot false keeps the inflater from adding the view itself.
                final View view = layoutInflater.inflate(R.layout.fragment_view_active_order_oc2, rootParent, false);
                if (attachToRoot) {
                    // Requires a non-null rootParent. The view is added before bind, so a failing
                    // bind leaves it in the parent with no holder returned.
                    rootParent.addView(view);
                }
                return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root that bind cast, not a view found by ID.
        return rootLayout;
    }
}
