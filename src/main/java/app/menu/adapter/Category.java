/*
 * Holds a category's id and name as an immutable value whose equality and hash code cover both
 * fields, so lists of categories compare by content. The id may be null; getTitle and getName
 * return the same field.
 */
package app.menu.adapter;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A menu category as the menu list and the categories sheet show it: its id and its name. The
 * recent-orders header has a null id.
 */
public final class Category {

    private final String id;
    private final String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name, as {@link #getName()}. */
    public String getTitle() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        Category other = (Category) o;
        // Both fields must match: the same id with a different name is a different category, and
        // two null ids with equal names are equal.
        return Objects.equals(id, other.id) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "Category(id=" + id + ", name=" + name + ")";
    }
}
