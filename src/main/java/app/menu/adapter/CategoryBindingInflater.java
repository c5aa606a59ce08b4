/*
 * Adapts the generated category-row binding's static inflate into a Kotlin Function3. A view
 * holder can then take one shared function object that builds its binding from a LayoutInflater, a
 * parent and an attach flag.
 */
package app.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.MenuCategoryOc2Binding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, MenuCategoryOc2Binding> {

    public static final CategoryBindingInflater INSTANCE = new CategoryBindingInflater();


    @NotNull
    public final MenuCategoryOc2Binding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return MenuCategoryOc2Binding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public MenuCategoryOc2Binding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean attachToParent) {
        // The Boolean is unboxed for the primitive parameter of inflate, so a null attach flag
        // throws NullPointerException.
        return inflate(layoutInflater, viewGroup, attachToParent);
    }


    public CategoryBindingInflater() {
        super();
    }
}
