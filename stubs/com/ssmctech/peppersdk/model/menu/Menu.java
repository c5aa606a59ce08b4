// Stand-in for the backend SDK's classic (OC1) menu (com.ssmctech.peppersdk.model.menu): a venue's
// menu as categories of products plus the tag categories its products can be filtered by.
package com.ssmctech.peppersdk.model.menu;

import java.util.List;

public class Menu {

    private String id;
    private String locationId;
    private List<MenuV4Category> categories;
    private List<TagCategory> tagCategories;

    public Menu() {
    }

    public Menu(String id, String locationId, List<MenuV4Category> categories, List<TagCategory> tagCategories) {
        this.id = id;
        this.locationId = locationId;
        this.categories = categories;
        this.tagCategories = tagCategories;
    }

    /** The venue the menu belongs to. */
    public String getLocationId() { return locationId; }

    public List<MenuV4Category> getCategories() { return categories; }

    public List<TagCategory> getTagCategories() { return tagCategories; }
}
