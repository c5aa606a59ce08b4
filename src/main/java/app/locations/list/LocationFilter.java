package app.locations.list;

/**
 * The venues the list can be narrowed to (the filters dialog's rows); each key is a venue id, sent
 * as one of the search's location ids.
 */
public enum LocationFilter {
    RIVERSIDE("loc-riverside", "The Riverside"),
    MARKET("loc-market", "The Market Tavern"),
    STATION("loc-station", "Station Coffee House"),
    CASTLE("loc-castle", "Castle Hotel Bar"),
    CHERWELL("loc-cherwell", "The Cherwell Arms");

    private final String key;
    private final String title;

    LocationFilter(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
