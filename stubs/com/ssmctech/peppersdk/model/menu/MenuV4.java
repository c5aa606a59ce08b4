// Stand-in for the backend SDK's v4 menu (com.ssmctech.peppersdk.model.menu): a venue's menu for
// one scenario and time, as categories of products plus the category groups keyed by group id.
// new MenuV4() is the empty menu the app pushes when loading fails.
package com.ssmctech.peppersdk.model.menu;

import java.util.List;
import java.util.Map;

public class MenuV4 {

    private String id;
    private List<MenuV4Category> categories;
    private Map<String, MenuV4CategoryGroup> categoryGroups;

    public MenuV4() {
    }

    public MenuV4(String id, List<MenuV4Category> categories, Map<String, MenuV4CategoryGroup> categoryGroups) {
        this.id = id;
        this.categories = categories;
        this.categoryGroups = categoryGroups;
    }

    /** The categories in server order; null on an empty menu. */
    public List<MenuV4Category> getCategories() {
        return categories;
    }

    /** Category groups by group id; null or empty when the menu has none. */
    public Map<String, MenuV4CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }
}
