/*
 * Shows the pre-order menu as a flat list of category headers and product rows, built from the
 * parent PreOrderFragment's CartStore. onResume builds the rows with rows(), which drops hidden
 * categories, products lacking a selected tag and categories left with no products, and hands them
 * to a fresh Adapter. The Adapter tells a header from a product by the row's class, inflates the
 * matching binding, and sends a product tap to the host's Navigator.
 */
package app.preorder.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ssmctech.peppersdk.model.menu.Menu;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;
import com.ssmctech.peppersdk.model.menu.MenuV4Product;
import com.ssmctech.peppersdk.model.menu.TagCategory;

import java.util.ArrayList;
import java.util.List;

import app.api.model.Product;
import app.api.repository.CartStore;
import app.navigation.Navigator;
import app.preorder.main.PreOrderFragment;
import app.ui.anim.PriceFormatter;
import app.ui.base.list.BaseViewHolder;
import app.ui.binding.MenuCategoryBinding;
import app.ui.binding.MenuItemBinding;
import app.ui.binding.PreorderMenuBinding2;

/**
 * The menu tab of the classic (OC1) pre-order screen: the menu that PreOrderFragment loaded into
 * its CartStore, as each visible category's header followed by its products, keeping only the
 * products that carry every chosen tag filter. Tapping a product opens its options.
 */
public class MenuFragment extends Fragment {

    /**
     * Only valid between onCreateView and onDestroyView; it is set to null afterwards so the
     * fragment keeps no reference to the destroyed views.
     */
    private PreorderMenuBinding2 binding;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = PreorderMenuBinding2.inflate(inflater, container, false);
        binding.menuItemsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so filters chosen on the filters screen apply on return.
        PreOrderFragment host = (PreOrderFragment) getParentFragment();
        // The host is taken to be a PreOrderFragment, and the cast fails otherwise; the new
        // adapter reads the CartStore's menu and selected tags afresh rather than being told of
        // changes.
        binding.menuItemsList.setAdapter(new Adapter(rows(host.orderStore), host.getNavigationCallback()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The rows: a MenuV4Category for a header, a Product for a product. */
    private static List<Object> rows(CartStore store) {
        List<Object> rows = new ArrayList<>();
        Menu menu = store.getMenu();
        // With no menu loaded yet, the list is simply empty.
        if (menu == null || menu.getCategories() == null) {
            return rows;
        }
        List<String> selectedTagIds = store.getSelectedTagIds();
        for (MenuV4Category category : menu.getCategories()) {
            // Hidden categories, and categories without a product list, add no rows at all.
            if (!category.isVisible() || category.getProducts() == null) {
                continue;
            }
            List<Object> products = new ArrayList<>();
            for (MenuV4Product menuProduct : category.getProducts()) {
                // Each menu product is turned into a Product from the category's id and the menu
                // product before it is filtered.
                Product product = Product.fromMenuProduct(category.getId(), menuProduct);
                if (hasTags(product, selectedTagIds)) {
                    products.add(product);
                }
            }
            // The header goes in only when at least one product passed, so a filter never leaves a
            // header with nothing under it.
            if (!products.isEmpty()) {
                rows.add(category);
                rows.addAll(products);
            }
        }
        return rows;
    }

    /** Whether the product carries every tag id ("categoryId.tagId"). */
    private static boolean hasTags(Product product, List<String> tagIds) {
        // Gathers the product's tags as "categoryId.tagId" strings; a tag category with no tag
        // list adds none.
        List<String> productTagIds = new ArrayList<>();
        for (TagCategory category : product.getTags()) {
            if (category.getTags() == null) {
                continue;
            }
            for (TagCategory.Tag tag : category.getTags()) {
                productTagIds.add(category.getId() + "." + tag.getId());
            }
        }
        // Every selected id must be present: selecting diet.vegan keeps a product tagged
        // diet.vegan and diet.gf but drops one tagged only diet.gf, and an empty selection keeps
        // every product.
        return productTagIds.containsAll(tagIds);
    }

    private static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_CATEGORY = 0;
        private static final int TYPE_PRODUCT = 1;

        private final List<Object> rows;
        private final Navigator navigator;

        Adapter(List<Object> rows, Navigator navigator) {
            this.rows = rows;
            this.navigator = navigator;
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a Product is treated as a header, which matches the two kinds
            // of row that rows() puts in.
            return rows.get(position) instanceof Product ? TYPE_PRODUCT : TYPE_CATEGORY;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each view type gets the binding that onBindViewHolder later casts it to, which is
            // why those unchecked casts hold.
            if (viewType == TYPE_PRODUCT) {
                return new BaseViewHolder<>(parent, MenuItemBinding::inflate);
            }
            return new BaseViewHolder<>(parent, MenuCategoryBinding::inflate);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof Product) {
                Product product = (Product) row;
                MenuItemBinding item = ((BaseViewHolder<MenuItemBinding>) holder).getBinding();
                item.title.setText(product.getName());
                item.description.setText(product.getShortDescription());
                // An empty short description hides the line, so no blank space is left.
                item.description.setVisibility(product.getShortDescription().isEmpty() ? View.GONE : View.VISIBLE);
                item.price.setText(PriceFormatter.format(item.getRoot().getResources(), product.getPrice()));
                // The basket count, its icon and the more button are always hidden on this screen.
                item.basketImage.setVisibility(View.GONE);
                item.basketQuantity.setVisibility(View.GONE);
                item.moreButton.setVisibility(View.GONE);
                item.getRoot().setOnClickListener(v -> navigator.openProductOptions(product, false));
            } else {
                MenuV4Category category = (MenuV4Category) row;
                MenuCategoryBinding header = ((BaseViewHolder<MenuCategoryBinding>) holder).getBinding();
                header.categoryTitle.setText(category.getTitle());
                // Headers show only the title.
                header.categoryDescription.setVisibility(View.GONE);
                header.categoryBasketImage.setVisibility(View.GONE);
                header.categoryBasketQuantity.setVisibility(View.GONE);
                header.arrow.setVisibility(View.GONE);
            }
        }
    }
}
