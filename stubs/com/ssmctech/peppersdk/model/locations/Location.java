// Stand-in for the backend SDK's venue (com.ssmctech.peppersdk.model.locations): one venue of the
// tenant in full: title, description, images, address and contacts, links, the buttons its page
// shows, opening hours, position, check-in and ordering services, ordering properties and table
// zones. The app passes it in Bundles, so it is Serializable.
package com.ssmctech.peppersdk.model.locations;

import com.ssmctech.peppersdk.model.view.ItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    /** How a venue page button is drawn. */
    public enum Style {
        PRIMARY,
        SECONDARY
    }

    /** A button on the venue page: its title, what it does (item type), its style, and for a
     *  browser button the URL it opens; action names it for analytics. */
    public static class LocationButton implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private ItemType itemType;
        private Style style;
        private String url;
        private String action;

        public LocationButton() {
        }

        public LocationButton(String title, ItemType itemType, Style style, String url, String action) {
            this.title = title;
            this.itemType = itemType;
            this.style = style;
            this.url = url;
            this.action = action;
        }

        public String getTitle() {
            return title;
        }

        public ItemType getItemType() {
            return itemType;
        }

        public Style getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }

        public String getAction() {
            return action;
        }
    }

    /** The venue's address, in full and as a short one-line summary. */
    public static class Address implements Serializable {

        private static final long serialVersionUID = 1L;

        private String fullAddress;
        private String summary;

        public Address() {
        }

        public Address(String fullAddress, String summary) {
            this.fullAddress = fullAddress;
            this.summary = summary;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getSummary() {
            return summary;
        }
    }

    /** Which ordering services the venue offers. */
    public static class Services implements Serializable {

        private static final long serialVersionUID = 1L;

        private boolean orderToTableEnabled;
        private boolean orderToTableNFCEnabled;
        private boolean payAtTableEnabled;
        private boolean payAtTableNFCEnabled;

        public Services() {
        }

        public Services(boolean orderToTableEnabled, boolean orderToTableNFCEnabled) {
            this.orderToTableEnabled = orderToTableEnabled;
            this.orderToTableNFCEnabled = orderToTableNFCEnabled;
        }

        public boolean isOrderToTableEnabled() {
            return orderToTableEnabled;
        }

        public boolean isOrderToTableNFCEnabled() {
            return orderToTableNFCEnabled;
        }

        /** Whether guests can find and pay their table's bill here (pay at table). */
        public boolean isPayAtTableEnabled() {
            return payAtTableEnabled;
        }

        /** Whether the venue's tables carry NFC tags that open pay at table. */
        public boolean isPayAtTableNFCEnabled() {
            return payAtTableNFCEnabled;
        }
    }

    /** Free ordering data per scenario, keyed by the scenario's API name (e.g. notes to show). */
    public static class OrderingProperties implements Serializable {

        private static final long serialVersionUID = 1L;

        private Map<String, Object> extendedFields;

        public OrderingProperties() {
        }

        public OrderingProperties(Map<String, Object> extendedFields) {
            this.extendedFields = extendedFields == null ? null : new LinkedHashMap<>(extendedFields);
        }

        public Map<String, Object> getExtendedFields() {
            return extendedFields;
        }
    }

    private String _id;
    private String tenantId;
    private String title;
    private String description;
    private String mainImageUrl;
    private String listingImageUrl;
    private Address address = new Address();
    private Map<String, String> contacts = new LinkedHashMap<>();
    private Links links;
    private List<LocationButton> buttons = new ArrayList<>();
    private String alternativeOpeningHoursText;
    private OpeningHours openingHours = new OpeningHours();
    private double latitude;
    private double longitude;
    private boolean checkInEnabled;
    private boolean offlineCheckInEnabled;
    private Services services = new Services();
    private OrderingProperties orderingProperties;
    /** Table zones: each zone name maps to desks, each ["n"] for one desk or ["from", "to"] for a range. */
    private Map<String, List<List<String>>> zones;
    /** Tenant-specific venue data, e.g. an outside service's id for the venue. */
    private Map<String, String> extendedProperties = new LinkedHashMap<>();

    public Location() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    public void setListingImageUrl(String listingImageUrl) {
        this.listingImageUrl = listingImageUrl;
    }

    /** Never null: a venue without an address has an empty one. */
    public Address getAddress() {
        if (address == null) {
            address = new Address();
        }
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /** Contact details by kind, e.g. "phone" and "email"; never null. */
    public Map<String, String> getContacts() {
        if (contacts == null) {
            contacts = new LinkedHashMap<>();
        }
        return contacts;
    }

    public void setContacts(Map<String, String> contacts) {
        this.contacts = contacts == null ? null : new LinkedHashMap<>(contacts);
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    /** Never null. */
    public List<LocationButton> getButtons() {
        if (buttons == null) {
            buttons = new ArrayList<>();
        }
        return buttons;
    }

    public void setButtons(List<LocationButton> buttons) {
        this.buttons = buttons == null ? null : new ArrayList<>(buttons);
    }

    public String getAlternativeOpeningHoursText() {
        return alternativeOpeningHoursText;
    }

    public void setAlternativeOpeningHoursText(String alternativeOpeningHoursText) {
        this.alternativeOpeningHoursText = alternativeOpeningHoursText;
    }

    /** Never null: a venue without hours has none and is never open. */
    public OpeningHours getOpeningHours() {
        if (openingHours == null) {
            openingHours = new OpeningHours();
        }
        return openingHours;
    }

    public void setOpeningHours(OpeningHours openingHours) {
        this.openingHours = openingHours;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCheckInEnabled() {
        return checkInEnabled;
    }

    public void setCheckInEnabled(boolean checkInEnabled) {
        this.checkInEnabled = checkInEnabled;
    }

    public boolean isOfflineCheckInEnabled() {
        return offlineCheckInEnabled;
    }

    public void setOfflineCheckInEnabled(boolean offlineCheckInEnabled) {
        this.offlineCheckInEnabled = offlineCheckInEnabled;
    }

    /** Never null: a venue without the setting offers no ordering service. */
    public Services getServices() {
        if (services == null) {
            services = new Services();
        }
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public OrderingProperties getOrderingProperties() {
        return orderingProperties;
    }

    public void setOrderingProperties(OrderingProperties orderingProperties) {
        this.orderingProperties = orderingProperties;
    }

    public Map<String, List<List<String>>> getZones() {
        return zones;
    }

    public void setZones(Map<String, List<List<String>>> zones) {
        this.zones = zones == null ? null : new LinkedHashMap<>(zones);
    }

    public Map<String, String> getExtendedProperties() {
        if (extendedProperties == null) {
            extendedProperties = new LinkedHashMap<>();
        }
        return extendedProperties;
    }

    public void setExtendedProperties(Map<String, String> extendedProperties) {
        this.extendedProperties = extendedProperties == null ? null : new LinkedHashMap<>(extendedProperties);
    }
}
