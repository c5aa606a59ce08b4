/*
 * Lists tag categories for the filter screen, each row holding a nested TagAdapter list of
 * checkboxes. Every nested adapter gets this adapter's selectedTagIds set. Ticking or unticking a
 * box adds or removes a "categoryId.tagId" key there, so getSelectedIdList covers every category.
 */
package app.preorder.filters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ssmctech.peppersdk.model.menu.TagCategory;

import app.ui.base.list.BaseViewHolder;
import app.ui.binding.FilterCategoryBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.CategoryViewHolder> {

    public final Context context;
    public final List<TagCategory> categories;
    /**
     * Selected keys in the form "categoryId.tagId": category "diet" with tag "vegan" gives
     * "diet.vegan". They are copied into a HashSet, so duplicates collapse and the caller's list
     * is left untouched.
     */
    public final Set<String> selectedTagIds;

    public FilterCategoryAdapter(final Context context, final List<TagCategory> categories, final List<String> selectedTagIds) {
        this.context = context;
        this.categories = categories;
        this.selectedTagIds = new HashSet<>(selectedTagIds);

        // Item ids are positions (see getItemId), so they stay stable only while the categories
        // list is unchanged.
        setHasStableIds(true);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new CategoryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        final TagCategory category = categories.get(position);

        holder.titleView.setText(category.getTitle());

        holder.tagsList.setHasFixedSize(true);
        holder.tagsList.setLayoutManager(new LinearLayoutManager(context));
        // A new TagAdapter and layout manager are made on every bind. The listener builds the same
        // key format that TagAdapter uses to read the checked state.
        holder.tagsList.setAdapter(new TagAdapter(category, selectedTagIds, new TagAdapter.OnTagCheckedListener() {
            @Override
            public void onTagChecked(final TagCategory.Tag tag, final boolean selected) {
                final String id = category.getId() + "." + tag.getId();
                if (selected) {
                    selectedTagIds.add(id);
                } else {
                    selectedTagIds.remove(id);
                }
            }
        }));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Returns a new list, so callers cannot change the set; the order follows the HashSet, not the
     * display order.
     */
    public List<String> getSelectedIdList() {
        return new ArrayList<>(selectedTagIds);
    }

    public static class CategoryViewHolder extends BaseViewHolder<FilterCategoryBinding> {
        public final TextView titleView;
        public final RecyclerView tagsList;

        public CategoryViewHolder(final ViewGroup parent) {
            super(parent, FilterCategoryBinding::inflate);

            titleView = getBinding().categoryTitle;
            tagsList = getBinding().filterList;
        }
    }
}
