/*
 * Shows the tags of one category as checkboxes. Each box's checked state is read from the shared
 * key set, and each change goes to the listener. The listener is responsible for updating the set;
 * this adapter never writes to it.
 */
package app.preorder.filters;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ssmctech.peppersdk.model.menu.TagCategory;

import app.ui.base.list.BaseViewHolder;
import app.ui.binding.RvItemLocationFilterBinding;

import java.util.Set;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    public final TagCategory category;
    public final Set<String> selectedTagIds;
    public final OnTagCheckedListener listener;

    public TagAdapter(final TagCategory category, final Set<String> selectedTagIds, final OnTagCheckedListener listener) {
        this.category = category;
        this.selectedTagIds = selectedTagIds;
        this.listener = listener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new TagViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {
        final TagCategory.Tag tag = category.getTags().get(position);
        // Same "categoryId.tagId" key format as FilterCategoryAdapter, so lookups match the keys
        // the listener stores.
        final String id = category.getId() + "." + tag.getId();

        holder.titleView.setText(tag.getTitle());

        holder.checkBox.setChecked(selectedTagIds.contains(id));
        // A fresh listener, capturing this position's tag, is attached on every bind.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // With a null listener, a tick changes only the box and not the set.
                if (listener != null) {
                    listener.onTagChecked(tag, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return category.getTags().size();
    }

    /**
     * Receives the tag and its new checked state.
     */
    public interface OnTagCheckedListener {
        void onTagChecked(TagCategory.Tag tag, boolean tagChecked);
    }

    public static class TagViewHolder extends BaseViewHolder<RvItemLocationFilterBinding> {

        public final TextView titleView;
        public final CheckBox checkBox;

        public TagViewHolder(final ViewGroup parent) {
            super(parent, RvItemLocationFilterBinding::inflate);

            titleView = getBinding().filterTitleTv;
            checkBox = getBinding().checkBox;
        }
    }
}
