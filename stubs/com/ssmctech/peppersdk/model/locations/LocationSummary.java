// Stand-in for the backend SDK's venue summary (com.ssmctech.peppersdk.model.locations): a venue as
// lists, maps and search results show it: id, title, one-line address, position, listing image,
// distance from the searched point (km, null when the search had no point) and the venue's
// extended properties. Compared by value (list diffs), Serializable (Bundles).
package com.ssmctech.peppersdk.model.locations;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class LocationSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String address;
    private Double distance;
    private double latitude;
    private double longitude;
    private String listingImageUrl;
    private Map<String, String> extendedProperties = new LinkedHashMap<>();

    public LocationSummary() {
    }

    public LocationSummary(String id, String title, String address, Double distance, double latitude,
                           double longitude, String listingImageUrl, Map<String, String> extendedProperties) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listingImageUrl = listingImageUrl;
        this.extendedProperties = extendedProperties == null ? new LinkedHashMap<>() : new LinkedHashMap<>(extendedProperties);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    /** Kilometres from the searched point, or null when the search gave none. */
    public Double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    /** The venue's extended property with this key, or null. */
    public String getExtendedProperty(String key) {
        return extendedProperties == null ? null : extendedProperties.get(key);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationSummary)) {
            return false;
        }
        LocationSummary that = (LocationSummary) other;
        return Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0
                && Objects.equals(id, that.id)
                && Objects.equals(title, that.title)
                && Objects.equals(address, that.address)
                && Objects.equals(distance, that.distance)
                && Objects.equals(listingImageUrl, that.listingImageUrl)
                && Objects.equals(extendedProperties, that.extendedProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, address, distance, latitude, longitude, listingImageUrl, extendedProperties);
    }

    @Override
    public String toString() {
        return "LocationSummary(id=" + id + ", title=" + title + ", distance=" + distance + ")";
    }
}
