/*
 * Binds the rv_item_quantity_select_option layout: a TickerView counter, an image inside a
 * RoundedFrameLayout, minus and plus buttons, and price and title text views under a LinearLayout
 * root. inflate inflates the layout, attaches it to the parent only when z is true, and hands it
 * to bind. bind resolves the seven children by ID in a fixed order, each lookup nested inside the
 * success of the one before. It throws a NullPointerException naming the first absent ID, so one
 * missing view hides any others that are also missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.robinhood.ticker.TickerView;

public final class QuantitySelectOptionItemBinding implements ViewBinding {
    public final TickerView counterTv;
    public final ImageView image;
    public final RoundedFrameLayout imageContainer;
    /**
     * minusButton is typed AppCompatImageView while plusButton is a plain ImageView, so the
     * layout's minus view must be an AppCompatImageView or the cast in bind throws
     * ClassCastException.
     */
    public final AppCompatImageView minusButton;
    public final ImageView plusButton;
    public final DefaultFontTextView price;
    public final LinearLayout rootView;
    public final DefaultFontTextView title;

    public QuantitySelectOptionItemBinding(LinearLayout linearLayout, TickerView tickerView, ImageView imageView, RoundedFrameLayout roundedFrameLayout, AppCompatImageView appCompatImageView, ImageView imageView2, DefaultFontTextView defaultFontTextView, DefaultFontTextView defaultFontTextView2) {
        this.rootView = linearLayout;
        this.counterTv = tickerView;
        this.image = imageView;
        this.imageContainer = roundedFrameLayout;
        this.minusButton = appCompatImageView;
        this.plusButton = imageView2;
        this.price = defaultFontTextView;
        this.title = defaultFontTextView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static QuantitySelectOptionItemBinding bind(View view) {
        // The checks run in the order counterTv, image, imageContainer, minusButton, plusButton,
        // price, title. If, for example, minusButton and price are both missing, i is
        // R.id.minusButton when the exception is built, and price is never looked up.
        int i = R.id.counterTv;
        TickerView tickerView = (TickerView) view.findViewById(R.id.counterTv);
        if (tickerView != null) {
            // The image and title IDs come from another package's R class, so these lookups work
            // only if those constants equal the IDs used in this layout.
            i = sqip.cardentry.R.id.image;
            ImageView imageView = (ImageView) view.findViewById(sqip.cardentry.R.id.image);
            if (imageView != null) {
                i = R.id.imageContainer;
                RoundedFrameLayout roundedFrameLayout = (RoundedFrameLayout) view.findViewById(R.id.imageContainer);
                if (roundedFrameLayout != null) {
                    i = R.id.minusButton;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.minusButton);
                    if (appCompatImageView != null) {
                        i = R.id.plusButton;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.plusButton);
                        if (imageView2 != null) {
                            i = R.id.price;
                            DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.price);
                            if (defaultFontTextView != null) {
                                i = sqip.cardentry.R.id.title;
                                DefaultFontTextView defaultFontTextView2 = (DefaultFontTextView) view.findViewById(sqip.cardentry.R.id.title);
                                if (defaultFontTextView2 != null) {
                                    // The root view itself is cast to LinearLayout; a root of
                                    // another class throws ClassCastException here, after all
                                    // seven children were found.
                                    return new QuantitySelectOptionItemBinding((LinearLayout) view, tickerView, imageView, roundedFrameLayout, appCompatImageView, imageView2, defaultFontTextView, defaultFontTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static QuantitySelectOptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rv_item_quantity_select_option, viewGroup, false);
        // With z false, the caller gets a detached view and must add it to a parent itself if
        // needed.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
