/*
 * Gives typed access to the fragment_rewad_details layout. Its FrameLayout root holds a content
 * LinearLayout, title and description text views, a QR code image, two buttons, a terms text view
 * and a progress bar. inflate inflates the layout, attaches it only when asked, and calls bind,
 * which checks eight children by ID in order and throws a NullPointerException naming the first
 * one missing. Here the content container is found by its own ID rather than being the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class RewardDetailsFragmentBinding implements ViewBinding {

    /**
     * A separate LinearLayout found through R.id.contentRoot, distinct from the FrameLayout
     * rootView.
     */
    public final LinearLayout contentRoot;
    public final DefaultFontTextView descriptionTv;
    public final PepperButton firstBtn;
    public final ProgressBar progressBar;
    public final ImageView qrCodeIv;
    public final PepperButton secondBtn;
    public final DefaultFontTextView termsBtn;
    public final DefaultFontTextView titleTv;
    /**
     * Root of the inflated layout. bind casts the view it is given to FrameLayout, so a root of
     * another class throws ClassCastException.
     */
    public final FrameLayout rootView;

    /**
     * Arguments after the root follow the lookup order in bind. Several share a type, such as the
     * two buttons and the three text views, so swapping them would still compile but would bind
     * the wrong views.
     */
    public RewardDetailsFragmentBinding(FrameLayout frameLayout, LinearLayout linearLayout, DefaultFontTextView defaultFontTextView, PepperButton pepperButton, ProgressBar progressBar2, ImageView imageView, PepperButton pepperButton2, DefaultFontTextView defaultFontTextView2, DefaultFontTextView defaultFontTextView3) {
        this.rootView = frameLayout;
        this.contentRoot = linearLayout;
        this.descriptionTv = defaultFontTextView;
        this.firstBtn = pepperButton;
        this.progressBar = progressBar2;
        this.qrCodeIv = imageView;
        this.secondBtn = pepperButton2;
        this.termsBtn = defaultFontTextView2;
        this.titleTv = defaultFontTextView3;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static RewardDetailsFragmentBinding bind(View view) {
        // i starts at contentRoot and advances before each lookup; with eight nested checks, a
        // missing titleTv is reported only after the seven earlier views have been found.
        int i = R.id.contentRoot;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.contentRoot);
        if (linearLayout != null) {
            i = R.id.descriptionTv;
            DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.descriptionTv);
            if (defaultFontTextView != null) {
                i = R.id.firstBtn;
                PepperButton pepperButton = (PepperButton) view.findViewById(R.id.firstBtn);
                if (pepperButton != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar);
                    if (progressBar2 != null) {
                        i = R.id.qrCodeIv;
                        ImageView imageView = (ImageView) view.findViewById(R.id.qrCodeIv);
                        if (imageView != null) {
                            i = R.id.secondBtn;
                            PepperButton pepperButton2 = (PepperButton) view.findViewById(R.id.secondBtn);
                            if (pepperButton2 != null) {
                                i = R.id.termsBtn;
                                DefaultFontTextView defaultFontTextView2 = (DefaultFontTextView) view.findViewById(R.id.termsBtn);
                                if (defaultFontTextView2 != null) {
                                    i = R.id.titleTv;
                                    DefaultFontTextView defaultFontTextView3 = (DefaultFontTextView) view.findViewById(R.id.titleTv);
                                    if (defaultFontTextView3 != null) {
                                        // The constructor receives the views in the same order
                                        // bind looked them up, with the cast root first.
                                        return new RewardDetailsFragmentBinding((FrameLayout) view, linearLayout, defaultFontTextView, pepperButton, progressBar2, imageView, pepperButton2, defaultFontTextView2, defaultFontTextView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RewardDetailsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_rewad_details, viewGroup, false);
        // addView runs only when z is true, and in that case viewGroup must not be null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
