/*
 * Shows one avatar row per guest. setItems replaces the whole list and rebinds every row. Each
 * bind draws a new placeholder image filled with the tenant's primary colour, with the guest's
 * initials written in the tenant's text colour. A row's id comes from the guest's user id.
 */
package com.elnono.tenants.tenantname.features.bill.main.users;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ssmctech.peppersdk.model.order.OrderUser;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.list.BaseViewHolder;
import app.ui.binding.BillUserBinding;
import app.ui.decorator.UiDecorator;
import app.widget.placeholder.PlaceholderFactory;

/**
 * The guests at the bill, each shown as an avatar with their initials.
 */
public final class UsersAdapter extends RecyclerView.Adapter<BaseViewHolder<BillUserBinding>> {
    private final UiDecorator uiDecorator;
    private final List<OrderUser> items = new ArrayList<>();

    public UsersAdapter(UiDecorator uiDecorator) {
        this.uiDecorator = uiDecorator;
    }

    /**
     * Copies the users into the adapter's own list, so later changes to the caller's list do not
     * reach the rows until setItems is called again.
     */
    public void setItems(List<OrderUser> users) {
        items.clear();
        items.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        String userId = items.get(position).getUserId();
        // A guest with no user id falls back to its position, so a guest without an id at index 2
        // gets id 2.
        return userId != null ? userId.hashCode() : position;
    }

    @NonNull
    @Override
    public BaseViewHolder<BillUserBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(parent, BillUserBinding::inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<BillUserBinding> holder, int position) {
        OrderUser user = items.get(position);
        // A new placeholder is built on every bind, so a change to the tenant's colours shows up
        // on the next rebind.
        PlaceholderFactory.Placeholder placeholder = PlaceholderFactory.Companion.getInstance().newBuilder()
                .background(uiDecorator.getUiSettings().getPrimaryColor())
                .build();
        holder.getBinding().userIv.setImageDrawable(
                placeholder.drawText(initials(user), uiDecorator.getUiSettings().getTextColor()));
    }

    /** The first letters of the first and last names, e.g. "JS" for Jane Smith. */
    private static String initials(OrderUser user) {
        // Each name adds its first character, upper-cased, only when the name is present and not
        // empty. "jane" with no last name gives "J", and a guest with neither name gets no letters
        // at all.
        StringBuilder text = new StringBuilder();
        if (user.getFirstName() != null && !user.getFirstName().isEmpty()) {
            text.append(Character.toUpperCase(user.getFirstName().charAt(0)));
        }
        if (user.getLastName() != null && !user.getLastName().isEmpty()) {
            text.append(Character.toUpperCase(user.getLastName().charAt(0)));
        }
        return text.toString();
    }
}
