/*
 * Generic RecyclerView holder that keeps a row's view binding, so adapter code reaches the row's
 * views through getBinding; the public constructor inflates and the private one hands the
 * binding's root to RecyclerView as the item view.
 */
package app.ui.base.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * A view holder whose row is a view binding, inflated into the parent (not attached) by the given
 * inflate function, such as a binding class's static inflate.
 */
public class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    private final VB binding;

    public BaseViewHolder(@NonNull final ViewGroup parent,
                          @NonNull final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        // The parent supplies layout params, and false leaves attaching to RecyclerView, which
        // adds the row itself.
        this(inflate.invoke(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private BaseViewHolder(final VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public final VB getBinding() {
        return binding;
    }
}
