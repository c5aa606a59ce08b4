/*
 * Models the rows of a location list as two subclasses: a CategoryDivider carrying heading text,
 * and a SummarisedLocation that wraps a location summary with favourite and closest flags. Both
 * are immutable value types whose equals, hashCode and toString are built from their fields, so
 * two rows with equal fields compare equal and hash alike.
 */
package app.location.model;

import com.ssmctech.peppersdk.model.locations.LocationSummary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocationListItem {

    public LocationListItem() {}

    /**
     * Delegates to the no-argument constructor; the marker parameter only makes the signature
     * distinct, and its value is ignored.
     */
    public LocationListItem(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CategoryDivider extends LocationListItem {
        public final String text;

        public CategoryDivider(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "CategoryDivider(text=" + this.text + ")";
        }

        @Override
        public boolean equals(Object other) {
            // A divider is equal only to another CategoryDivider with equal text, compared
            // null-safely.
            if (this == other) return true;
            if (other instanceof CategoryDivider) {
                CategoryDivider another = (CategoryDivider) other;
                return Intrinsics.areEqual(this.text, another.text);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // With result fixed at 0, the hash reduces to the text's own hash: the text "A" gives
            // 31 * 0 + 65 = 65.
            int prime = 31;
            int primitive = 0;
            int result = 0;
            Object value = this.text;
            if (value != null) {
                primitive = value.hashCode();
            }
            return prime * result + primitive;
        }
    }
    public static final class SummarisedLocation extends LocationListItem {
        public final LocationSummary location;
        public final boolean isFavourite;
        public final boolean isClosest;

        /**
         * The location must be non-null; the two flags are stored as given.
         */
        public SummarisedLocation(LocationSummary location, boolean isFavourite, boolean isClosest) {
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
            this.isFavourite = isFavourite;
            this.isClosest = isClosest;
        }

        /**
         * @param location LocationSummary
         * @param isFavourite Boolean
         * @param isClosest Boolean
         */
        public /* synthetic */ SummarisedLocation(
                LocationSummary location,
                boolean isFavourite,
                boolean isClosest,
                int mask,
                DefaultConstructorMarker defaults
        ) {
            // Bits of mask choose defaults: bit value 2 forces isFavourite to false and bit value
            // 4 forces isClosest to false, so mask 6 yields a row with both flags false whatever
            // was passed. Bit value 1 is not tested, so the location is always taken as given.
            this(
                    location,
                    (mask & 2) != 0 ? false : isFavourite,
                    (mask & 4) != 0 ? false : isClosest
            );
        }

        public LocationSummary getLocation() {
            return location;
        }

        public boolean isFavourite() {
            return isFavourite;
        }

        @Override
        public String toString() {
            return "SummarisedLocationData(location=" + location + ", isFavourite=" +
                    isFavourite + ", isClosest=" + isClosest + ")";
        }

        /** @return LocationSummary */
        public final LocationSummary component1() {
            // Returns the same field as getLocation, and component2 likewise mirrors isFavourite,
            // so a row can be destructured into its location and favourite flag.
            return location;
        }

        /** @return Boolean */
        public final boolean component2() {
            return isFavourite;
        }

        /** @return Boolean */
        public final boolean isClosest() {
            return isClosest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof SummarisedLocation) {
                SummarisedLocation another = (SummarisedLocation) other;
                // Rows are equal only when the location, the favourite flag and the closest flag
                // all match.
                return Intrinsics.areEqual(this.location, another.location)
                        && this.isFavourite == another.isFavourite
                        && this.isClosest == another.isClosest;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The hash folds in the location, then the favourite flag, then the closest flag, with
            // factor 31: a location hash of 1 with isFavourite true and isClosest false gives 31 *
            // 1 + 1 = 32, then 31 * 32 + 0 = 992.
            int result = 0;
            Object value = this.location;
            if (value != null) {
                result = value.hashCode();
            }
            result = 31 * result + (this.isFavourite ? 1 : 0);
            result = 31 * result + (this.isClosest ? 1 : 0);
            return result;
        }
    }
}
