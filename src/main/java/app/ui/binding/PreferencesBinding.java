/*
 * Binds the preferences screen layout, made of default tip views, marketing views and a divider,
 * to typed fields. inflate creates the layout, bind checks that all seven children exist and casts
 * the root to LinearLayout, and getRoot returns that root. The fields are final, so the binding
 * stays tied to the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch;

public final class PreferencesBinding implements ViewBinding {
    public final DefaultFontTextView defaultTipAmountText;
    public final LinearLayout defaultTipContainer;
    public final DefaultFontTextView defaultTipLabelText;
    public final View divider;
    public final LinearLayout receiveMarketingContainer;
    public final DefaultSwitch receiveMarketingSwitch;
    public final DefaultFontTextView receiveMarketingText;
    public final LinearLayout rootView;

    public PreferencesBinding(LinearLayout rootView, DefaultFontTextView defaultTipAmountText, LinearLayout defaultTipContainer, DefaultFontTextView defaultTipLabelText, View divider, LinearLayout receiveMarketingContainer, DefaultSwitch receiveMarketingSwitch, DefaultFontTextView receiveMarketingText) {
        this.rootView = rootView;
        this.defaultTipAmountText = defaultTipAmountText;
        this.defaultTipContainer = defaultTipContainer;
        this.defaultTipLabelText = defaultTipLabelText;
        this.divider = divider;
        this.receiveMarketingContainer = receiveMarketingContainer;
        this.receiveMarketingSwitch = receiveMarketingSwitch;
        this.receiveMarketingText = receiveMarketingText;
    }

    /**
     * Looks up the seven children in declaration order with one nested null check each; only when
     * all are found is the root cast and the binding built. For example, a layout lacking both
     * divider and receiveMarketingSwitch reports divider, because it is checked earlier.
     */
    public static PreferencesBinding bind(View rootView) {
        int id;
        DefaultFontTextView defaultTipAmountText = rootView.findViewById(R.id.defaultTipAmountTv);
        if (defaultTipAmountText != null) {
            LinearLayout defaultTipContainer = rootView.findViewById(R.id.defaultTipContainer);
            if (defaultTipContainer != null) {
                DefaultFontTextView defaultTipLabelText = rootView.findViewById(R.id.defaultTipLabelTv);
                if (defaultTipLabelText != null) {
                    // divider is held as a plain View, so a view of any type with this ID passes.
                    View divider = rootView.findViewById(R.id.divider);
                    if (divider != null) {
                        LinearLayout receiveMarketingContainer = rootView.findViewById(R.id.receiveMarketingContainer);
                        if (receiveMarketingContainer != null) {
                            // Because findViewById is generic, a view with this ID of another type
                            // fails with ClassCastException at this assignment instead of
                            // returning null.
                            DefaultSwitch receiveMarketingSwitch = rootView.findViewById(R.id.receiveMarketingSwitch);
                            if (receiveMarketingSwitch != null) {
                                DefaultFontTextView receiveMarketingText = rootView.findViewById(R.id.receiveMarketingTv);
                                if (receiveMarketingText != null) {
                                    return new PreferencesBinding((LinearLayout) rootView, defaultTipAmountText, defaultTipContainer, defaultTipLabelText, divider, receiveMarketingContainer, receiveMarketingSwitch, receiveMarketingText);
                                } else {
                                    id = R.id.receiveMarketingTv;
                                }
                            } else {
                                id = R.id.receiveMarketingSwitch;
                            }
                        } else {
                            id = R.id.receiveMarketingContainer;
                        }
                    } else {
                        id = R.id.divider;
                    }
                } else {
                    id = R.id.defaultTipLabelTv;
                }
            } else {
                id = R.id.defaultTipContainer;
            }
        } else {
            id = R.id.defaultTipAmountTv;
        }
        // getResourceName turns the failed ID into a readable name for the message; control only
        // arrives here from an else branch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached so parent only provides layout parameters, adds the root to parent when
     * attachToParent is true, and then binds. In that case parent must not be null.
     */
    public static PreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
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
