/*
 * Carries the venue filter list from the screen that loads venues to the filters dialog through a
 * Bundle. putVenues builds one key-title pair per venue and stores the list, serialized, under a
 * private key; values reads that key back into an array. Both methods use the same key, so values
 * finds only lists stored by putVenues.
 */
package app.locations.list;

import android.os.Bundle;

import com.ssmctech.peppersdk.model.locations.LocationSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the venue filters dialog: a venue the list has loaded. The key is the venue id, sent
 * as one of the search's location ids; the title is the venue's name.
 */
public final class LocationFilter implements Serializable {

    /**
     * Fixed so that the serialized form stays readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private static final String ARG_FILTERS = "arg_filters";

    private final String key;
    private final String title;

    public LocationFilter(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Puts one filter per venue, in the given order, into the dialog's arguments.
     */
    public static void putVenues(Bundle arguments, List<LocationSummary> venues) {
        // ArrayList is Serializable, as putSerializable requires; it is sized to the venue count
        // up front.
        ArrayList<LocationFilter> filters = new ArrayList<>(venues.size());
        for (LocationSummary venue : venues) {
            filters.add(new LocationFilter(venue.getId(), venue.getTitle()));
        }
        arguments.putSerializable(ARG_FILTERS, filters);
    }

    /**
     * The filters put into the arguments by putVenues; none when there are no arguments or no
     * venues.
     */
    @SuppressWarnings("unchecked")
    public static LocationFilter[] values(Bundle arguments) {
        // getSerializable yields null when the key is absent, and the next line turns that into an
        // empty array.
        List<LocationFilter> filters = arguments != null ? (List<LocationFilter>) arguments.getSerializable(ARG_FILTERS) : null;
        return filters != null ? filters.toArray(new LocationFilter[0]) : new LocationFilter[0];
    }
}
