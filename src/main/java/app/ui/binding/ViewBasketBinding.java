/*
 * Binds the basket screen: an app bar with a toolbar and title, a recycler list of basket items,
 * tax, tip and total labels with amounts, rewards views and a checkout button. inflate creates the
 * layout and passes it to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Two lookup ids come from R classes
 * other than the tenant one. rootLayout is never looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewBasketBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final DefaultFontTextView checkoutButton;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final DefaultFontTextView rewardsButton;

    @NonNull
    public final DefaultFontTextView rewardsLabel;

    /**
     * Typed as plain View, so bind checks only that a view with this id exists, not its class.
     */
    @NonNull
    public final View rewardsSeparator;

    /**
     * Always the same object as rootView, since bind passes the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final DefaultFontTextView taxAmount;

    @NonNull
    public final DefaultFontTextView taxLabel;

    @NonNull
    public final DefaultFontTextView tipAmount;

    @NonNull
    public final DefaultFontTextView tipLabel;

    @NonNull
    public final CustomFontTextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final DefaultFontTextView totalAmount;

    @NonNull
    public final DefaultFontTextView totalLabel;

    public ViewBasketBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull DefaultFontTextView checkoutButton, @NonNull RecyclerView itemsList,
            @NonNull DefaultFontTextView rewardsButton, @NonNull DefaultFontTextView rewardsLabel,
            @NonNull View rewardsSeparator, @NonNull LinearLayout rootLayout,
            @NonNull DefaultFontTextView taxAmount, @NonNull DefaultFontTextView taxLabel,
            @NonNull DefaultFontTextView tipAmount, @NonNull DefaultFontTextView tipLabel,
            @NonNull CustomFontTextView title, @NonNull Toolbar toolbar,
            @NonNull DefaultFontTextView totalAmount, @NonNull DefaultFontTextView totalLabel) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.checkoutButton = checkoutButton;
        this.itemsList = itemsList;
        this.rewardsButton = rewardsButton;
        this.rewardsLabel = rewardsLabel;
        this.rewardsSeparator = rewardsSeparator;
        this.rootLayout = rootLayout;
        this.taxAmount = taxAmount;
        this.taxLabel = taxLabel;
        this.tipAmount = tipAmount;
        this.tipLabel = tipLabel;
        this.title = title;
        this.toolbar = toolbar;
        this.totalAmount = totalAmount;
        this.totalLabel = totalLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBasketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is attached below when asked, and the
        // returned binding always wraps the inflated root.
        View root = inflater.inflate(R.layout.fragment_view_basket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBasketBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id at the view that failed. With
        // itemsList absent, the message names the itemsList id even if later views are also
        // absent, because no later lookup runs.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.checkoutButton;
            DefaultFontTextView checkoutButton = rootView.findViewById(id);
            if (checkoutButton == null) {
                break missingId;
            }

            id = R.id.itemsList;
            RecyclerView itemsList = rootView.findViewById(id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.rewardsButton;
            DefaultFontTextView rewardsButton = rootView.findViewById(id);
            if (rewardsButton == null) {
                break missingId;
            }

            id = R.id.rewardsLabel;
            DefaultFontTextView rewardsLabel = rootView.findViewById(id);
            if (rewardsLabel == null) {
                break missingId;
            }

            id = R.id.rewardsSeparator;
            View rewardsSeparator = rootView.findViewById(id);
            if (rewardsSeparator == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException only after the first six children are found; a missing child
            // earlier in the order is still reported by name.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.taxAmount;
            DefaultFontTextView taxAmount = rootView.findViewById(id);
            if (taxAmount == null) {
                break missingId;
            }

            id = R.id.taxLabel;
            DefaultFontTextView taxLabel = rootView.findViewById(id);
            if (taxLabel == null) {
                break missingId;
            }

            id = R.id.tipAmount;
            DefaultFontTextView tipAmount = rootView.findViewById(id);
            if (tipAmount == null) {
                break missingId;
            }

            id = R.id.tipLabel;
            DefaultFontTextView tipLabel = rootView.findViewById(id);
            if (tipLabel == null) {
                break missingId;
            }

            // title's id is taken from a different R class than the tenant one, so the lookup
            // finds a child only if the layout's title carries that exact value.
            id = sqip.cardentry.R.id.title;
            CustomFontTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Toolbar's id constant comes from com.elnono.secretdj.R, so the same rule applies:
            // the layout's toolbar must carry the id this constant holds.
            id = com.elnono.secretdj.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.totalAmount;
            DefaultFontTextView totalAmount = rootView.findViewById(id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.totalLabel;
            DefaultFontTextView totalLabel = rootView.findViewById(id);
            if (totalLabel == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly. Many neighbours
            // share the DefaultFontTextView type, so a swap such as taxAmount with taxLabel would
            // still compile and bind the wrong views.
            return new ViewBasketBinding(rootLayout, appBar, checkoutButton, itemsList,
                    rewardsButton, rewardsLabel, rewardsSeparator, rootLayout, taxAmount, taxLabel,
                    tipAmount, tipLabel, title, toolbar, totalAmount, totalLabel);
        }
        // Reached only through a break. id names the failing view, which getResourceName turns
        // into a package:id/entry string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
