/*
 * Parcelable deep-link actions. The abstract base writes and reads the venue id, venue name and
 * arrival mode, and each subclass appends its table number after them. Reading must mirror
 * writing: each subclass's Parcel constructor calls the base one first and then reads its own
 * field, just as writeToParcel calls super before writing. Each concrete class has its own
 * CREATOR, which the platform uses to rebuild the exact subclass; the abstract base has none.
 */
package app.mobile.client.core.features.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deep link that starts an order at a venue: OTT and PAT links each carry a table number. It
 * travels to the start-order screen as an intent extra.
 */
public abstract class DeepLinkAction implements Parcelable {

    private final String locationId;
    private final String locationName;
    private final ActionMode mode;

    /**
     * The package-private constructors keep subclasses inside this package; mode may be null.
     */
    DeepLinkAction(String locationId, String locationName, ActionMode mode) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.mode = mode;
    }

    DeepLinkAction(Parcel in) {
        this.locationId = in.readString();
        this.locationName = in.readString();
        // The mode travels as its name, with null meaning no mode. valueOf throws
        // IllegalArgumentException for a name the enum does not have.
        String modeName = in.readString();
        this.mode = modeName == null ? null : ActionMode.valueOf(modeName);
    }

    public final String getLocationId() {
        return locationId;
    }

    public final String getLocationName() {
        return locationName;
    }

    public final ActionMode getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationId);
        dest.writeString(locationName);
        // The write order here must match the read order in the Parcel constructor; changing one
        // without the other misreads every field that follows.
        dest.writeString(mode == null ? null : mode.name());
    }

    /** Order to table: the link's delivery location is the table number. */
    public static final class OttAction extends DeepLinkAction {
        private final String tableNumber;

        public OttAction(String locationId, String locationName, ActionMode mode, String tableNumber) {
            super(locationId, locationName, mode);
            this.tableNumber = tableNumber;
        }

        /**
         * super(in) must run first so the three base strings are read before the table number,
         * which was written last.
         */
        OttAction(Parcel in) {
            super(in);
            this.tableNumber = in.readString();
        }

        public final String getTableNumber() {
            return tableNumber;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(tableNumber);
        }

        /**
         * Without a public static CREATOR of the concrete type, an OttAction stored as an intent
         * extra cannot be read back.
         */
        public static final Creator<OttAction> CREATOR = new Creator<OttAction>() {
            @Override
            public OttAction createFromParcel(Parcel in) {
                return new OttAction(in);
            }

            @Override
            public OttAction[] newArray(int size) {
                return new OttAction[size];
            }
        };
    }

    /** Pay at table: the link's delivery location is the table number. */
    public static final class PatAction extends DeepLinkAction {
        private final String tableNumber;

        public PatAction(String locationId, String locationName, ActionMode mode, String tableNumber) {
            super(locationId, locationName, mode);
            this.tableNumber = tableNumber;
        }

        PatAction(Parcel in) {
            super(in);
            this.tableNumber = in.readString();
        }

        public final String getTableNumber() {
            return tableNumber;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(tableNumber);
        }

        /**
         * Both subclasses have the same parcel layout, so only the CREATOR used decides which
         * subclass is rebuilt.
         */
        public static final Creator<PatAction> CREATOR = new Creator<PatAction>() {
            @Override
            public PatAction createFromParcel(Parcel in) {
                return new PatAction(in);
            }

            @Override
            public PatAction[] newArray(int size) {
                return new PatAction[size];
            }
        };
    }
}
