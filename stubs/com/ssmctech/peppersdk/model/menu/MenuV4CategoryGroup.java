// Stand-in for the backend SDK's v4 menu category group (com.ssmctech.peppersdk.model.menu): a
// tile on the category screen that gathers categories, with its sort and display code.
package com.ssmctech.peppersdk.model.menu;

import com.ssmctech.peppersdk.model.common.MenuCategoryGroupDisplayCode;

public class MenuV4CategoryGroup {

    private String id;
    private String title;
    private String imageUrl;
    private Integer sort;
    private MenuCategoryGroupDisplayCode displayCode;

    public MenuV4CategoryGroup() {
    }

    public MenuV4CategoryGroup(String id, String title, String imageUrl, Integer sort,
                               MenuCategoryGroupDisplayCode displayCode) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.sort = sort;
        this.displayCode = displayCode;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getImageUrl() { return imageUrl; }

    public Integer getSort() { return sort; }

    /** Null when the group leaves the display code to the app. */
    public MenuCategoryGroupDisplayCode getDisplayCode() { return displayCode; }
}
