// Stand-in for the backend SDK's v4 menu category (com.ssmctech.peppersdk.model.menu): a titled,
// sortable, possibly hidden list of products, optionally in a category group.
package com.ssmctech.peppersdk.model.menu;

import java.util.List;

public class MenuV4Category {

    private String id;
    private String title;
    private boolean visible = true;
    private Integer sort;
    private String categoryGroupId;
    private List<MenuV4Product> products;

    public MenuV4Category() {
    }

    public MenuV4Category(String id, String title, boolean visible, Integer sort, String categoryGroupId,
                          List<MenuV4Product> products) {
        this.id = id;
        this.title = title;
        this.visible = visible;
        this.sort = sort;
        this.categoryGroupId = categoryGroupId;
        this.products = products;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public boolean isVisible() { return visible; }

    public Integer getSort() { return sort; }

    /** The key of this category's group in MenuV4.getCategoryGroups(), or null. */
    public String getCategoryGroupId() { return categoryGroupId; }

    public List<MenuV4Product> getProducts() { return products; }
}
