/*
 * Holds the tenant, location and delivery-location strings that Gson reads from JSON. The class
 * has no setters, so Gson fills the fields by reflection, and any field stays null when its key is
 * absent. Equality, hashing and toString cover all four fields, so two instances match only when
 * every field matches.
 */
package app.checkout.support;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NfcData {
    @SerializedName("tenantId")
    @Expose
    private String tenantId;

    @SerializedName("locationId")
    @Expose
    private String locationId;

    @SerializedName("locationName")
    @Expose
    private String locationName;

    @SerializedName("deliveryLocation")
    @Expose
    private String deliveryLocation;

    public final String getDeliveryLocation() {
        return deliveryLocation;
    }

    public final String getLocationId() {
        return locationId;
    }

    public final String getLocationName() {
        return locationName;
    }

    public final String getTenantId() {
        return tenantId;
    }

    @Override
    public boolean equals(Object o){

        if (this == o) return true;

        if(o instanceof NfcData){

            NfcData data = (NfcData)o;

            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // field never throws here.
            return Intrinsics.areEqual(this.tenantId, data.tenantId) &&
                    Intrinsics.areEqual(this.locationId, data.locationId) &&
                    Intrinsics.areEqual(this.locationName, data.locationName) &&
                    Intrinsics.areEqual(this.deliveryLocation, data.deliveryLocation);

        } else return false;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and each step multiplies by 31 before adding, which keeps
        // hashes consistent with equals over the same four fields.
        int result = this.tenantId != null?this.tenantId.hashCode():0;
        result = result * 31 + (this.locationId != null?this.locationId.hashCode():0);
        result = result * 31 + (this.locationName != null?this.locationName.hashCode():0);
        result = result * 31 + (this.deliveryLocation != null?this.deliveryLocation.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        return "NfcData(tenantId=" + this.tenantId + ", locationId=" + this.locationId + ", locationName=" + this.locationName + ", deliveryLocation=" + this.deliveryLocation + ")";
    }
}
