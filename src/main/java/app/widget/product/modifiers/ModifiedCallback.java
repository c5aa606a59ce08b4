/*
 * A vertical LinearLayout holding one RecyclerView of the product's modifiers, drawn by
 * ProductModifierAdapter, which also receives the change listener. Everything is built in the
 * constructor from the list passed in, and the shown code has no way to swap that list afterwards.
 */
package app.widget.product.modifiers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ssmctech.peppersdk.model.menu.ProductModifier;

import java.util.List;

import app.ui.decorator.UiDecorator;
import preorder.productdetails.ProductModifierAdapter;

/**
 * The modifiers of a product, one after the other, each with its title and its choices to pick
 * from. The choices are kept on the modifiers themselves; the listener hears of every change.
 */
public class ModifiedCallback extends LinearLayout {

    /** Told each time a choice on one of the modifiers changes. */
    public interface OnModifierChangedListener {
        void onModifierChanged();
    }

    public ModifiedCallback(final Context context, final UiDecorator uiDecorator,
                            final List<ProductModifier> modifiers, final OnModifierChangedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        final RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The list is laid out inside the screen's scroll view.
        list.setNestedScrollingEnabled(false);
        final ProductModifierAdapter adapter = new ProductModifierAdapter(uiDecorator, listener);
        list.setAdapter(adapter);
        adapter.submitList(modifiers);
        // Full width and wrap-content height, so with nested scrolling off the list measures to
        // its whole content inside the outer scroll view.
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
