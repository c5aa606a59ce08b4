/*
 * Holds typed references to the six views of the rv_item_action layout so callers can reach them
 * without repeated lookups. inflate builds the layout, optionally attaches it to a parent, and
 * hands it to bind, which finds each child by ID and stops at the first one missing. Every field
 * is final and set once in the constructor, so a binding stays tied to the single view tree it was
 * built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;

public final class ActionItemBinding implements ViewBinding {
    public final DefaultFontTextView actionDescription;
    public final IconTextView actionImage;
    public final DefaultFontTextView actionTitle;
    public final ImageView rightArrow;
    /**
     * The inflated layout's own root, returned by getRoot; bind requires the view it is given to
     * be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final View topDivider;

    public ActionItemBinding(ConstraintLayout constraintLayout, DefaultFontTextView defaultFontTextView, IconTextView iconTextView, DefaultFontTextView defaultFontTextView2, ImageView imageView, View view) {
        this.rootView = constraintLayout;
        this.actionDescription = defaultFontTextView;
        this.actionImage = iconTextView;
        this.actionTitle = defaultFontTextView2;
        this.rightArrow = imageView;
        this.topDivider = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActionItemBinding bind(View view) {
        // i always holds the ID of the lookup just attempted, so when a lookup returns null the
        // exception below names that view; for example, if actionImage is absent, i is
        // R.id.actionImage when control falls through.
        int i = R.id.actionDescription;
        DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.actionDescription);
        if (defaultFontTextView != null) {
            i = R.id.actionImage;
            IconTextView iconTextView = (IconTextView) view.findViewById(R.id.actionImage);
            if (iconTextView != null) {
                i = R.id.actionTitle;
                DefaultFontTextView defaultFontTextView2 = (DefaultFontTextView) view.findViewById(R.id.actionTitle);
                if (defaultFontTextView2 != null) {
                    i = R.id.rightArrow;
                    ImageView imageView = (ImageView) view.findViewById(R.id.rightArrow);
                    if (imageView != null) {
                        i = R.id.topDivider;
                        View findViewById = view.findViewById(R.id.topDivider);
                        if (findViewById != null) {
                            // The outer view itself becomes rootView; a root of another class
                            // makes this cast throw ClassCastException rather than the
                            // NullPointerException below.
                            return new ActionItemBinding((ConstraintLayout) view, defaultFontTextView, iconTextView, defaultFontTextView2, imageView, findViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the layout's own root, which is what bind
        // needs; with attachToRoot true, inflate would return the parent instead. The parent is
        // still used to build the root's layout parameters.
        View inflate = layoutInflater.inflate(R.layout.rv_item_action, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
