/*
 * An immutable value for one history row. equals and hashCode cover all five fields, so rows built
 * from the same data compare equal and hash alike.
 */
package app.api.history;

import java.util.Objects;

/**
 * One row of the activity history: its action's id, an icon glyph, title, description and whether
 * tapping it opens the action's details.
 */
public final class HistoryItem {

    private final String id;
    private final String icon;
    private final String title;
    private final String description;
    private final boolean clickable;

    public HistoryItem(String id, String icon, String title, String description, boolean clickable) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.clickable = clickable;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null.
        if (!(o instanceof HistoryItem)) return false;
        HistoryItem that = (HistoryItem) o;
        // The cheap boolean is compared first, then each string through Objects.equals, so a null
        // field matches only null.
        return clickable == that.clickable && Objects.equals(id, that.id) && Objects.equals(icon, that.icon)
                && Objects.equals(title, that.title) && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, icon, title, description, clickable);
    }
}
