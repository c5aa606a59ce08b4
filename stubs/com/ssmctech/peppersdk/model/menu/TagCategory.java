// Stand-in for the backend SDK's tag category (com.ssmctech.peppersdk.model.menu): a group of
// dietary or other tags (e.g. "Diet": vegan, vegetarian) used on products and as menu filters.
package com.ssmctech.peppersdk.model.menu;

import java.util.List;
import java.util.Objects;

public class TagCategory {

    private String id;
    private String title;
    private List<Tag> tags;

    public TagCategory() {
    }

    public TagCategory(String id, String title, List<Tag> tags) {
        this.id = id;
        this.title = title;
        this.tags = tags;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public List<Tag> getTags() { return tags; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TagCategory)) return false;
        TagCategory other = (TagCategory) o;
        return Objects.equals(id, other.id) && Objects.equals(title, other.title) && Objects.equals(tags, other.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, tags);
    }

    /** One tag in its category; ids are unique only within the category. */
    public static class Tag {
        private String id;
        private String title;

        public Tag() {
        }

        public Tag(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() { return id; }

        public String getTitle() { return title; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Tag)) return false;
            Tag other = (Tag) o;
            return Objects.equals(id, other.id) && Objects.equals(title, other.title);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title);
        }
    }
}
