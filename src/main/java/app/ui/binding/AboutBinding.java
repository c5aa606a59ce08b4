/*
 * Binds the views of the about screen layout to typed fields: inflate creates the layout, and bind
 * looks up each child by resource ID and stops at the first one that is absent. getRoot returns
 * the top view, which must be a LinearLayout. The fields are final and set only by the
 * constructor, so a binding never changes after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class AboutBinding implements ViewBinding {
    public final RoundedFrameLayout controlsContainer;
    public final DefaultFontTextView copyrightText;
    public final View divider1;
    public final View divider2;
    public final DefaultFontTextView faqText;
    public final DefaultFontTextView getInTouchText;
    public final TextView markdownView;
    public final LinearLayout rootView;
    public final DefaultFontTextView privacyText;
    public final ProgressBar progressBar;
    public final DefaultFontTextView termsText;
    public final DefaultFontTextView versionText;

    public AboutBinding(LinearLayout rootView, RoundedFrameLayout controlsContainer, DefaultFontTextView copyrightText, View divider1, View divider2, DefaultFontTextView faqText, DefaultFontTextView getInTouchText, TextView markdownView, DefaultFontTextView privacyText, ProgressBar progressBar, DefaultFontTextView termsText, DefaultFontTextView versionText) {
        this.rootView = rootView;
        this.controlsContainer = controlsContainer;
        this.copyrightText = copyrightText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.faqText = faqText;
        this.getInTouchText = getInTouchText;
        this.markdownView = markdownView;
        this.privacyText = privacyText;
        this.progressBar = progressBar;
        this.termsText = termsText;
        this.versionText = versionText;
    }

    /**
     * Looks children up in a fixed order, with one nested null check per view, and the first one
     * not found decides which ID is reported. For example, if both faqTv and termsTv are missing,
     * the exception names faqTv because it is checked earlier.
     */
    public static AboutBinding bind(View rootView) {
        int id;
        // findViewById searches rootView and all of its descendants, so these views may sit at any
        // depth in the layout.
        RoundedFrameLayout controlsContainer = rootView.findViewById(R.id.controlsContainer);
        if (controlsContainer != null) {
            DefaultFontTextView copyrightText = rootView.findViewById(R.id.copyrightTv);
            if (copyrightText != null) {
                View divider1 = rootView.findViewById(R.id.divider1);
                if (divider1 != null) {
                    View divider2 = rootView.findViewById(R.id.divider2);
                    if (divider2 != null) {
                        DefaultFontTextView faqText = rootView.findViewById(R.id.faqTv);
                        if (faqText != null) {
                            DefaultFontTextView getInTouchText = rootView.findViewById(R.id.getInTouchTv);
                            if (getInTouchText != null) {
                                // The markdown area is typed as a plain TextView, so unlike the
                                // other text fields it is not cast to DefaultFontTextView.
                                TextView markdownView = rootView.findViewById(R.id.markdownView);
                                if (markdownView != null) {
                                    DefaultFontTextView privacyText = rootView.findViewById(R.id.privacyTv);
                                    if (privacyText != null) {
                                        // The progress bar is required like every other child;
                                        // bind has no optional views.
                                        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
                                        if (progressBar != null) {
                                            DefaultFontTextView termsText = rootView.findViewById(R.id.termsTv);
                                            if (termsText != null) {
                                                DefaultFontTextView versionText = rootView.findViewById(R.id.versionTv);
                                                if (versionText != null) {
                                                    // The cast throws ClassCastException unless the
                                                    // layout's top view is a LinearLayout, and this is
                                                    // tested only after every child has been found.
                                                    return new AboutBinding((LinearLayout) rootView, controlsContainer, copyrightText, divider1, divider2, faqText, getInTouchText, markdownView, privacyText, progressBar, termsText, versionText);
                                                } else {
                                                    id = R.id.versionTv;
                                                }
                                            } else {
                                                id = R.id.termsTv;
                                            }
                                        } else {
                                            id = R.id.progressBar;
                                        }
                                    } else {
                                        id = R.id.privacyTv;
                                    }
                                } else {
                                    id = R.id.markdownView;
                                }
                            } else {
                                id = R.id.getInTouchTv;
                            }
                        } else {
                            id = R.id.faqTv;
                        }
                    } else {
                        id = R.id.divider2;
                    }
                } else {
                    id = R.id.divider1;
                }
            } else {
                id = R.id.copyrightTv;
            }
        } else {
            id = R.id.controlsContainer;
        }
        // Reached only after a failed lookup; getResourceName turns the stored ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false so parent supplies layout parameters without receiving the
     * view, then adds the view by hand if asked. Because bind runs afterwards, a missing child
     * throws even when the root was already added. Passing true with a null parent throws
     * NullPointerException.
     */
    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
