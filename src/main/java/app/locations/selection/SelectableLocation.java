/*
 * Immutable list item that pairs a LocationSummary with favourite and selected flags. Equality,
 * hashing and toString all use all three fields, so toggling either flag produces an item that is
 * not equal to the old one.
 */
package app.locations.selection;

import com.ssmctech.peppersdk.model.locations.LocationSummary;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableLocation {
    public final boolean favourite;
    public final LocationSummary location;
    public final boolean selected;

    public SelectableLocation(LocationSummary locationSummary, boolean favourite, boolean selected) {
        // Rejects a null location at construction.
        Intrinsics.checkNotNullParameter(locationSummary, "location");
        this.location = locationSummary;
        this.favourite = favourite;
        this.selected = selected;
    }

    public final LocationSummary getLocation() {
        return this.location;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isFavourite() {
        return this.favourite;
    }

    /**
     * Returns true for the same instance. Otherwise it returns false for a non-SelectableLocation,
     * and requires an equal location and both flags to match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SelectableLocation)) {
                return false;
            }
            SelectableLocation selectableLocation = (SelectableLocation) obj;
            if (!(Intrinsics.areEqual(this.location, selectableLocation.location) && this.favourite == selectableLocation.favourite && this.selected == selectableLocation.selected)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        LocationSummary locationSummary = this.location;
        int selectedHash = 0;
        // Combines the fields as (locationHash * 31 + favourite) * 31 + selected, with each flag
        // counting as 1 or 0. For example, location hash 5, favourite true and selected false give
        // (155 + 1) * 31 + 0 = 4836.
        int result = (locationSummary != null ? locationSummary.hashCode() : 0) * 31;
        boolean favourite = this.favourite;
        int favouriteHash = 0;
        if (favourite) {
            favouriteHash = 1;
        }
        int combined = (result + favouriteHash) * 31;
        boolean selected = this.selected;
        if (selected) {
            selectedHash = 1;
        }
        return combined + selectedHash;
    }

    public String toString() {
        // The favourite flag is labelled isFavourite in the output, unlike the field name.
        return "SelectableLocation(location=" + this.location + ", isFavourite=" + this.favourite + ", selected=" + this.selected + ")";
    }
}
