/*
 * Binds the bill screen: a frame root holding a scrolling content area, four recycler lists
 * (items, adjustments, payments, tips) and two placeholder panels. Each list is paired with a card
 * view and, except items, a title. The screen also has pay, split and order-more buttons and a
 * rounded payments control frame. inflate creates the layout and passes it to bind. bind resolves
 * all twenty-three children in alphabetical field order and throws a NullPointerException naming
 * the first missing id. The root frame is only cast, never looked up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class ViewBillBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView adjustmentsRv;

    @NonNull
    public final MaterialCardView adjustmentsRvContainer;

    @NonNull
    public final DefaultFontTextView adjustmentsTitleTv;

    /**
     * bind assigns the found view to this NestedScrollView type. If the layout's element is
     * changed to a class that is not a NestedScrollView, bind throws ClassCastException instead of
     * the missing-id error.
     */
    @NonNull
    public final NestedScrollView contentContainer;

    @NonNull
    public final RecyclerView itemsRv;

    @NonNull
    public final MaterialCardView itemsRvContainer;

    @NonNull
    public final DefaultFontTextView mpoPlaceholderBodyTv;

    /**
     * Panel grouping the mpo image, title and body views. bind does not check that those views sit
     * inside it, only that each id exists somewhere under the root.
     */
    @NonNull
    public final LinearLayout mpoPlaceholderContainer;

    @NonNull
    public final ImageView mpoPlaceholderIv;

    @NonNull
    public final DefaultFontTextView mpoPlaceholderTitleTv;

    /**
     * Typed as FloatingActionButton, so the layout element with this id must be that class or a
     * subclass of it.
     */
    @NonNull
    public final FloatingActionButton orderMoreBtn;

    @NonNull
    public final PepperButton payBtn;

    @NonNull
    public final RoundedFrameLayout paymentsControlContainer;

    @NonNull
    public final RecyclerView paymentsRv;

    @NonNull
    public final MaterialCardView paymentsRvContainer;

    @NonNull
    public final DefaultFontTextView paymentsTitleTv;

    /**
     * A second placeholder panel with two text lines and no image, separate from the mpo panel.
     * bind requires both panels to be present.
     */
    @NonNull
    public final LinearLayout placeholderContainer;

    @NonNull
    public final DefaultFontTextView placeholderLine1Tv;

    @NonNull
    public final DefaultFontTextView placeholderLine2Tv;

    @NonNull
    public final PepperButton splitBtn;

    @NonNull
    public final RecyclerView tipsRv;

    @NonNull
    public final MaterialCardView tipsRvContainer;

    @NonNull
    public final DefaultFontTextView tipsTitleTv;

    public ViewBillBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView adjustmentsRv,
            @NonNull MaterialCardView adjustmentsRvContainer,
            @NonNull DefaultFontTextView adjustmentsTitleTv,
            @NonNull NestedScrollView contentContainer, @NonNull RecyclerView itemsRv,
            @NonNull MaterialCardView itemsRvContainer,
            @NonNull DefaultFontTextView mpoPlaceholderBodyTv,
            @NonNull LinearLayout mpoPlaceholderContainer, @NonNull ImageView mpoPlaceholderIv,
            @NonNull DefaultFontTextView mpoPlaceholderTitleTv,
            @NonNull FloatingActionButton orderMoreBtn, @NonNull PepperButton payBtn,
            @NonNull RoundedFrameLayout paymentsControlContainer,
            @NonNull RecyclerView paymentsRv, @NonNull MaterialCardView paymentsRvContainer,
            @NonNull DefaultFontTextView paymentsTitleTv,
            @NonNull LinearLayout placeholderContainer,
            @NonNull DefaultFontTextView placeholderLine1Tv,
            @NonNull DefaultFontTextView placeholderLine2Tv, @NonNull PepperButton splitBtn,
            @NonNull RecyclerView tipsRv, @NonNull MaterialCardView tipsRvContainer,
            @NonNull DefaultFontTextView tipsTitleTv) {
        // Stores the views as given, with no null checks. The @NonNull marks are annotations only,
        // so callers other than bind must pass real views themselves.
        this.rootView = rootView;
        this.adjustmentsRv = adjustmentsRv;
        this.adjustmentsRvContainer = adjustmentsRvContainer;
        this.adjustmentsTitleTv = adjustmentsTitleTv;
        this.contentContainer = contentContainer;
        this.itemsRv = itemsRv;
        this.itemsRvContainer = itemsRvContainer;
        this.mpoPlaceholderBodyTv = mpoPlaceholderBodyTv;
        this.mpoPlaceholderContainer = mpoPlaceholderContainer;
        this.mpoPlaceholderIv = mpoPlaceholderIv;
        this.mpoPlaceholderTitleTv = mpoPlaceholderTitleTv;
        this.orderMoreBtn = orderMoreBtn;
        this.payBtn = payBtn;
        this.paymentsControlContainer = paymentsControlContainer;
        this.paymentsRv = paymentsRv;
        this.paymentsRvContainer = paymentsRvContainer;
        this.paymentsTitleTv = paymentsTitleTv;
        this.placeholderContainer = placeholderContainer;
        this.placeholderLine1Tv = placeholderLine1Tv;
        this.placeholderLine2Tv = placeholderLine2Tv;
        this.splitBtn = splitBtn;
        this.tipsRv = tipsRv;
        this.tipsRvContainer = tipsRvContainer;
        this.tipsTitleTv = tipsTitleTv;
    }

    /**
     * The return type is narrowed to FrameLayout rather than View, so callers can use frame
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is attached below when the flag is set,
        // so the binding always wraps the inflated frame.
        View root = inflater.inflate(R.layout.fragment_view_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a view already inflated from this layout and only reads it; nothing is inflated or
     * attached. Because findViewById searches the whole subtree, nested children are found at any
     * depth.
     */
    @NonNull
    public static ViewBillBinding bind(@NonNull View rootView) {
        int id;
        // If payBtn is missing, the eleven lookups before it succeed, id is left at R.id.payBtn
        // and the message names payBtn. None of the later lookups are attempted.
        missingId: {
            id = R.id.adjustmentsRv;
            RecyclerView adjustmentsRv = rootView.findViewById(id);
            if (adjustmentsRv == null) {
                break missingId;
            }

            id = R.id.adjustmentsRvContainer;
            MaterialCardView adjustmentsRvContainer = rootView.findViewById(id);
            if (adjustmentsRvContainer == null) {
                break missingId;
            }

            id = R.id.adjustmentsTitleTv;
            DefaultFontTextView adjustmentsTitleTv = rootView.findViewById(id);
            if (adjustmentsTitleTv == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            NestedScrollView contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            // items has a list and a card but, unlike the other three lists, no title view, so no
            // title lookup follows here.
            id = R.id.itemsRv;
            RecyclerView itemsRv = rootView.findViewById(id);
            if (itemsRv == null) {
                break missingId;
            }

            id = R.id.itemsRvContainer;
            MaterialCardView itemsRvContainer = rootView.findViewById(id);
            if (itemsRvContainer == null) {
                break missingId;
            }

            id = R.id.mpoPlaceholderBodyTv;
            DefaultFontTextView mpoPlaceholderBodyTv = rootView.findViewById(id);
            if (mpoPlaceholderBodyTv == null) {
                break missingId;
            }

            id = R.id.mpoPlaceholderContainer;
            LinearLayout mpoPlaceholderContainer = rootView.findViewById(id);
            if (mpoPlaceholderContainer == null) {
                break missingId;
            }

            id = R.id.mpoPlaceholderIv;
            ImageView mpoPlaceholderIv = rootView.findViewById(id);
            if (mpoPlaceholderIv == null) {
                break missingId;
            }

            id = R.id.mpoPlaceholderTitleTv;
            DefaultFontTextView mpoPlaceholderTitleTv = rootView.findViewById(id);
            if (mpoPlaceholderTitleTv == null) {
                break missingId;
            }

            id = R.id.orderMoreBtn;
            FloatingActionButton orderMoreBtn = rootView.findViewById(id);
            if (orderMoreBtn == null) {
                break missingId;
            }

            id = R.id.payBtn;
            PepperButton payBtn = rootView.findViewById(id);
            if (payBtn == null) {
                break missingId;
            }

            // The rounded payments control frame is looked up separately from payBtn and splitBtn.
            // Nothing here checks whether they are nested inside it.
            id = R.id.paymentsControlContainer;
            RoundedFrameLayout paymentsControlContainer = rootView.findViewById(id);
            if (paymentsControlContainer == null) {
                break missingId;
            }

            id = R.id.paymentsRv;
            RecyclerView paymentsRv = rootView.findViewById(id);
            if (paymentsRv == null) {
                break missingId;
            }

            id = R.id.paymentsRvContainer;
            MaterialCardView paymentsRvContainer = rootView.findViewById(id);
            if (paymentsRvContainer == null) {
                break missingId;
            }

            id = R.id.paymentsTitleTv;
            DefaultFontTextView paymentsTitleTv = rootView.findViewById(id);
            if (paymentsTitleTv == null) {
                break missingId;
            }

            id = R.id.placeholderContainer;
            LinearLayout placeholderContainer = rootView.findViewById(id);
            if (placeholderContainer == null) {
                break missingId;
            }

            id = R.id.placeholderLine1Tv;
            DefaultFontTextView placeholderLine1Tv = rootView.findViewById(id);
            if (placeholderLine1Tv == null) {
                break missingId;
            }

            id = R.id.placeholderLine2Tv;
            DefaultFontTextView placeholderLine2Tv = rootView.findViewById(id);
            if (placeholderLine2Tv == null) {
                break missingId;
            }

            id = R.id.splitBtn;
            PepperButton splitBtn = rootView.findViewById(id);
            if (splitBtn == null) {
                break missingId;
            }

            id = R.id.tipsRv;
            RecyclerView tipsRv = rootView.findViewById(id);
            if (tipsRv == null) {
                break missingId;
            }

            id = R.id.tipsRvContainer;
            MaterialCardView tipsRvContainer = rootView.findViewById(id);
            if (tipsRvContainer == null) {
                break missingId;
            }

            id = R.id.tipsTitleTv;
            DefaultFontTextView tipsTitleTv = rootView.findViewById(id);
            if (tipsTitleTv == null) {
                break missingId;
            }

            // All twenty-three lookups succeeded. The root is cast here, so a root of another type
            // throws ClassCastException rather than the missing-id error. Argument order must
            // follow the constructor, where neighbours of the same type could be swapped and still
            // compile.
            return new ViewBillBinding((FrameLayout) rootView, adjustmentsRv, adjustmentsRvContainer,
                    adjustmentsTitleTv, contentContainer, itemsRv, itemsRvContainer,
                    mpoPlaceholderBodyTv, mpoPlaceholderContainer, mpoPlaceholderIv,
                    mpoPlaceholderTitleTv, orderMoreBtn, payBtn, paymentsControlContainer,
                    paymentsRv, paymentsRvContainer, paymentsTitleTv, placeholderContainer,
                    placeholderLine1Tv, placeholderLine2Tv, splitBtn, tipsRv, tipsRvContainer,
                    tipsTitleTv);
        }
        // Resolves the failing id to its resource name. With tipsTitleTv absent, for example, the
        // message ends in id/tipsTitleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
