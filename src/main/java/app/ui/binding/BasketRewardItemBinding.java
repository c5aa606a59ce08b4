/*
 * Binds the basket_reward_item layout. inflate inflates it and, if asked, adds it to the parent,
 * then bind looks up the check box and the two text views by ID and wraps them together with the
 * RelativeLayout root. A missing child stops construction with a NullPointerException that names
 * that child's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class BasketRewardItemBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final DefaultFontTextView product;
    public final RelativeLayout rootView;
    public final DefaultFontTextView title;

    public BasketRewardItemBinding(RelativeLayout relativeLayout, CheckBox checkBox2, DefaultFontTextView defaultFontTextView, DefaultFontTextView defaultFontTextView2) {
        this.rootView = relativeLayout;
        this.checkBox = checkBox2;
        this.product = defaultFontTextView;
        this.title = defaultFontTextView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static BasketRewardItemBinding bind(View view) {
        // Lookups run in the order checkBox, product, title. i records the current one, so the
        // message names the first missing view, for example product when the check box exists but
        // product does not.
        int i = R.id.checkBox;
        CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.checkBox);
        if (checkBox2 != null) {
            i = R.id.product;
            DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.product);
            if (defaultFontTextView != null) {
                // This ID comes from another package's R class, so the lookup succeeds only if
                // that constant matches the ID the layout gives its title view.
                i = sqip.cardentry.R.id.title;
                DefaultFontTextView defaultFontTextView2 = (DefaultFontTextView) view.findViewById(sqip.cardentry.R.id.title);
                if (defaultFontTextView2 != null) {
                    return new BasketRewardItemBinding((RelativeLayout) view, checkBox2, defaultFontTextView, defaultFontTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BasketRewardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches the view directly; attaching happens through addView, and only
        // when z is true.
        View inflate = layoutInflater.inflate(R.layout.basket_reward_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
