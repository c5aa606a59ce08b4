// Stand-in for the backend SDK's allergen (com.ssmctech.peppersdk.model.menu): an allergen a
// product contains, by id and display title.
package com.ssmctech.peppersdk.model.menu;

import java.util.Objects;

public class Allergen {

    private String id;
    private String title;

    public Allergen() {
    }

    public Allergen(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Allergen)) return false;
        Allergen other = (Allergen) o;
        return Objects.equals(id, other.id) && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }
}
