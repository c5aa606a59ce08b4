/*
 * Adapts the generated product-row binding's static inflate into a shared Function3 singleton.
 * ProductViewHolder hands it to its base holder to build its binding from a LayoutInflater, a
 * parent and an attach flag.
 */
package app.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.MenuItemRowBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, MenuItemRowBinding> {

    public static final ProductBindingInflater INSTANCE = new ProductBindingInflater();


    @NotNull
    public final MenuItemRowBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return MenuItemRowBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public MenuItemRowBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent);
    }


    public ProductBindingInflater() {
        super();
    }
}
