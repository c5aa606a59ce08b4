/*
 * Shared in-memory ordering state, guarded by the instance lock so any thread can read or write
 * it. The tag selection belongs to the menu it was made for, so setting a different menu drops it.
 * Lists go in and come out as copies, so a caller can't change the stored state through a list it
 * holds.
 */
package app.api.repository;

import com.ssmctech.peppersdk.model.menu.Menu;
import com.ssmctech.peppersdk.model.menu.TagCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.model.Product;

/**
 * What the classic (OC1) pre-order screens share while ordering: the venue's menu once loaded, the
 * user's favourite products, and the tag filters chosen for the menu (ids "categoryId.tagId").
 */
public class CartStore {

    private Menu menu;
    private final List<Product> favourites = new ArrayList<>();
    private List<String> selectedTagIds = new ArrayList<>();

    public synchronized boolean hasMenu() {
        return menu != null;
    }

    public synchronized Menu getMenu() {
        return menu;
    }

    /** Keeps the loaded menu; a new menu clears filters chosen for the previous one. */
    public synchronized void setMenu(Menu menu) {
        // Compares by reference: setting the same menu object again keeps the filters, while a new
        // menu object clears them even if it is equal.
        if (this.menu != menu) {
            selectedTagIds = new ArrayList<>();
        }
        this.menu = menu;
    }

    /** The menu can be filtered when it has tag categories. */
    public synchronized boolean isFilterAvailable() {
        // Goes through getTagCategories, so a missing menu and a null category list both count as
        // no filter.
        return !getTagCategories().isEmpty();
    }

    /** The menu's tag categories; empty while no menu is loaded. */
    public synchronized List<TagCategory> getTagCategories() {
        if (menu == null || menu.getTagCategories() == null) {
            return Collections.emptyList();
        }
        return menu.getTagCategories();
    }

    /** The chosen tag filters, as "categoryId.tagId". */
    public synchronized List<String> getSelectedTagIds() {
        return new ArrayList<>(selectedTagIds);
    }

    public synchronized void setSelectedTagIds(List<String> ids) {
        // Null is stored as an empty list, so getSelectedTagIds never returns null.
        selectedTagIds = ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
    }

    /** The user's favourite products. */
    public synchronized List<Product> getFavourites() {
        return new ArrayList<>(favourites);
    }

    /** The favourite products, as {@link #getFavourites()}. */
    public synchronized List<Product> getItems() {
        return getFavourites();
    }

    public synchronized void setFavourites(List<Product> products) {
        // Replaces rather than merges; passing null leaves the list empty.
        favourites.clear();
        if (products != null) {
            favourites.addAll(products);
        }
    }
}
