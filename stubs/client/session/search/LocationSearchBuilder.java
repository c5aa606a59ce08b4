// Stand-in for the backend SDK's venue search query (client.session.search.LocationSearchBuilder):
// collects the search's parameters (paging, the point to measure distance from, the service, text,
// open-now and venue ids) and builds them into the query that SessionStore.searchLocations sends.
package client.session.search;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LocationSearchBuilder {

    private final Map<String, String> query = new LinkedHashMap<>();

    /** How many venues one page holds. */
    public LocationSearchBuilder setLimit(int limit) {
        return put("limit", String.valueOf(limit));
    }

    /** How many venues of the result come before this page. */
    public LocationSearchBuilder setOffset(int offset) {
        return put("offset", String.valueOf(offset));
    }

    public LocationSearchBuilder setLatitude(double latitude) {
        return put("lat", String.format(Locale.ROOT, "%.6f", latitude));
    }

    public LocationSearchBuilder setLongitude(double longitude) {
        return put("lng", String.format(Locale.ROOT, "%.6f", longitude));
    }

    /** The service venues must offer (e.g. "PREORDER", "CHECKIN"); null for any. */
    public LocationSearchBuilder setItemType(String service) {
        return put("itemType", service);
    }

    /** Text the venue's title, description or address must contain. */
    public LocationSearchBuilder setQuery(String text) {
        return put("query", text);
    }

    /** 1 for venues open now only, 0 for all. */
    public LocationSearchBuilder setOpenOnly(int openOnly) {
        return put("openOnly", String.valueOf(openOnly));
    }

    /** Venue ids, comma-separated; null for any venue. */
    public LocationSearchBuilder setIds(String ids) {
        return put("ids", ids);
    }

    /** The query parameters, by name. */
    public Map<String, String> build() {
        return new LinkedHashMap<>(query);
    }

    private LocationSearchBuilder put(String name, String value) {
        if (value == null) {
            query.remove(name);
        } else {
            query.put(name, value);
        }
        return this;
    }
}
