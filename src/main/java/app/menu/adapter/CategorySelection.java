/*
 * Immutable pairing of a Category with a flag saying whether it is expanded; both values are fixed
 * at construction and only read afterwards.
 */
package app.menu.adapter;

import org.jetbrains.annotations.NotNull;

public final class CategorySelection {

    @NotNull
    public final Category category;
    public final boolean expanded;

    public CategorySelection(@NotNull Category category, boolean expanded) {
        this.category = category;
        this.expanded = expanded;
    }

    @NotNull
    public final Category getCategory() {
        return this.category;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }
}
