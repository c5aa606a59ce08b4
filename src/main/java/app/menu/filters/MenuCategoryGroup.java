/*
 * Holds one category-screen tile as an immutable value and moves it between screens as a
 * Parcelable. The Companion builds the recent-orders tile with a fixed id, no title, image or
 * display code, no categories and the flag set. writeToParcel and CREATOR must keep the same field
 * order, and equality and hash code cover all six fields.
 */
package app.menu.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.ssmctech.peppersdk.model.common.MenuCategoryGroupDisplayCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A tile on the category screen: a menu category group with its image and display code and the
 * ids of the categories it gathers, or the "recent orders" entry, which gathers no categories.
 * Passed to the menu screen in a Bundle.
 */
public final class MenuCategoryGroup implements Parcelable {

    /**
     * A static holder for the factory method, reached as
     * MenuCategoryGroup.Companion.createRecentOrdersGroup().
     */
    public static final Companion Companion = new Companion();

    private final String id;
    private final String title;
    private final String imageUrl;
    private final MenuCategoryGroupDisplayCode displayCode;
    private final List<String> categoryIds;
    private final boolean recentOrdersGroup;

    public MenuCategoryGroup(String id, String title, String imageUrl, MenuCategoryGroupDisplayCode displayCode,
                             List<String> categoryIds, boolean recentOrdersGroup) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.displayCode = displayCode;
        // A null list becomes an empty one, so getCategoryIds never returns null.
        this.categoryIds = categoryIds == null ? Collections.<String>emptyList() : categoryIds;
        this.recentOrdersGroup = recentOrdersGroup;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MenuCategoryGroupDisplayCode getDisplayCode() {
        return displayCode;
    }

    /** The ids of the categories this group shows, in menu order. */
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /** A large tile spans the grid's width. */
    public boolean isWide() {
        // A null display code, as on the recent-orders entry, is not wide.
        return displayCode == MenuCategoryGroupDisplayCode.LARGE;
    }

    /** Whether this is the "recent orders" entry rather than a group of categories. */
    public boolean isRecentOrdersGroup() {
        return recentOrdersGroup;
    }

    /** The recent-orders entry is drawn as a button: the same as {@link #isRecentOrdersGroup()}. */
    public boolean isRecentOrdersButton() {
        return recentOrdersGroup;
    }

    public static final class Companion {

        private Companion() {
        }

        /** The "recent orders" entry shown before the groups when the user has ordered before. */
        public MenuCategoryGroup createRecentOrdersGroup() {
            // Every call returns an equal value, since all fields are fixed.
            return new MenuCategoryGroup("recent_orders", null, null, null, Collections.<String>emptyList(), true);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuCategoryGroup)) return false;
        MenuCategoryGroup other = (MenuCategoryGroup) o;
        return recentOrdersGroup == other.recentOrdersGroup && Objects.equals(id, other.id)
                && Objects.equals(title, other.title) && Objects.equals(imageUrl, other.imageUrl)
                && displayCode == other.displayCode && Objects.equals(categoryIds, other.categoryIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, imageUrl, displayCode, categoryIds, recentOrdersGroup);
    }

    @Override
    public String toString() {
        // imageUrl is left out of the text.
        return "MenuCategoryGroup(id=" + id + ", title=" + title + ", displayCode=" + displayCode
                + ", categoryIds=" + categoryIds + ", recentOrdersGroup=" + recentOrdersGroup + ")";
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that createFromParcel reads back one for one; a new field
        // must be added at the same place in both.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        // The enum is written by name, or null when absent; createFromParcel maps a null back to
        // null.
        dest.writeString(displayCode == null ? null : displayCode.name());
        dest.writeStringList(categoryIds);
        // The flag is written as 1 or 0, and the read side compares with 1.
        dest.writeInt(recentOrdersGroup ? 1 : 0);
    }

    public static final Creator<MenuCategoryGroup> CREATOR = new Creator<MenuCategoryGroup>() {
        @Override
        public MenuCategoryGroup createFromParcel(Parcel source) {
            String id = source.readString();
            String title = source.readString();
            String imageUrl = source.readString();
            String code = source.readString();
            List<String> categoryIds = new ArrayList<>();
            // readStringList fills the list passed in, so a fresh ArrayList is made for each
            // parcel read.
            source.readStringList(categoryIds);
            boolean recent = source.readInt() == 1;
            return new MenuCategoryGroup(id, title, imageUrl,
                    code == null ? null : MenuCategoryGroupDisplayCode.valueOf(code), categoryIds, recent);
        }

        @Override
        public MenuCategoryGroup[] newArray(int size) {
            // Called by Parcel when it reads arrays of this type.
            return new MenuCategoryGroup[size];
        }
    };
}
