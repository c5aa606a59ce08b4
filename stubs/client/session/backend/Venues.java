// Stand-in for the backend SDK's server venues (part of its in-memory server,
// client.session.backend): the tenant's settings (per venue, with the venue's overrides), its venues
// and their search by distance, opening hours, tables, menus for a scenario, time and zone, pick-up
// time slots with their capacity, check-ins, and the home screen's modules.
package client.session.backend;

import com.google.gson.JsonObject;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.checkin.CheckinListResponse;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.menu.Menu;
import com.ssmctech.peppersdk.model.menu.MenuV4;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;
import com.ssmctech.peppersdk.model.menu.MenuV4Product;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.settings.TenantSettings;
import com.ssmctech.peppersdk.model.timeslot.TimeSlotModel;
import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.Screens;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Venues {

    private static final int DEFAULT_PAGE = 20;
    private static final int MAX_SLOTS = 96;

    private final Backend backend;

    Venues(Backend backend) {
        this.backend = backend;
    }

    // ---- settings and home screen

    public TenantSettings tenantSettings(Caller caller, String tenantId) {
        backend.checkTenant(tenantId);
        return tenantSettings();
    }

    public TenantSettings tenantSettingsFor(Caller caller, String tenantId, String locationId) {
        backend.checkTenant(tenantId);
        return settingsFor(venue(locationId));
    }

    public Map<String, String> settingsMap(Caller caller, String name) {
        Map<String, String> map = backend.seed.settingsMaps.get(name);
        if (map == null) {
            throw Errors.notFound("No settings named " + name);
        }
        return new LinkedHashMap<>(map);
    }

    public Module module(Caller caller, String name, String version) {
        JsonObject module = backend.seed.modules.get(name);
        if (module == null) {
            throw Errors.notFound("No module named " + name);
        }
        return Json.read(module, Module.class);
    }

    public Screens screens(Caller caller, String version) {
        List<Module> home = new ArrayList<>();
        for (String name : backend.seed.homeScreen) {
            home.add(module(caller, name, version));
        }
        return new Screens(home);
    }

    // ---- venues

    public Location location(Caller caller, String id) {
        return venue(id).toLocation();
    }

    public List<LocationSummary> summaries(Caller caller) {
        List<LocationSummary> result = new ArrayList<>();
        for (Seed.Venue venue : backend.seed.venues.values()) {
            result.add(summary(venue, null));
        }
        return result;
    }

    /**
     * Venues matching the query (text, ids, service, open now), nearest first when a point is
     * given (else by title), one page of them: the app sends the page number (from 1) as offset,
     * with limit entries a page; no offset is the first page.
     */
    public LocationsSummaryResponse search(Caller caller, Map<String, String> query) {
        Map<String, String> q = query == null ? Collections.emptyMap() : query;
        int limit = integer(q.get("limit"), DEFAULT_PAGE);
        int offset = integer(q.get("offset"), 1);
        if (limit < 1 || offset < 0) {
            throw Errors.badRequest("limit must be positive and offset not negative");
        }
        Double lat = decimal(q.get("lat"));
        Double lng = decimal(q.get("lng"));
        if ((lat == null) != (lng == null)) {
            throw Errors.badRequest("lat and lng go together");
        }
        String text = q.get("query") == null ? null : q.get("query").trim().toLowerCase(Locale.ROOT);
        Set<String> ids = null;
        if (q.get("ids") != null && !q.get("ids").trim().isEmpty()) {
            ids = new LinkedHashSet<>(Arrays.asList(q.get("ids").trim().split("\\s*,\\s*")));
        }
        String service = q.get("itemType");
        boolean openOnly = "1".equals(q.get("openOnly")) || "true".equalsIgnoreCase(q.get("openOnly"));
        Instant now = backend.now();

        List<LocationSummary> matches = new ArrayList<>();
        for (Seed.Venue venue : backend.seed.venues.values()) {
            if (ids != null && !ids.contains(venue.id)) {
                continue;
            }
            if (text != null && !text.isEmpty() && !matchesText(venue, text)) {
                continue;
            }
            if (service != null && !offersService(venue, service)) {
                continue;
            }
            if (openOnly && !isOpenAt(venue, now)) {
                continue;
            }
            matches.add(summary(venue, lat == null ? null : distanceKm(lat, lng, venue)));
        }
        if (lat != null) {
            matches.sort(Comparator.comparing(LocationSummary::getDistance));
        } else {
            matches.sort(Comparator.comparing(LocationSummary::getTitle));
        }
        int total = matches.size();
        int pageNumber = Math.max(offset, 1);
        int skip = (pageNumber - 1) * limit;
        List<LocationSummary> page = skip >= total ? new ArrayList<>() : matches.subList(skip, Math.min(total, skip + limit));
        int pages = (total + limit - 1) / limit;
        return new LocationsSummaryResponse(new ArrayList<>(page),
                new LocationsSummaryResponse.Summary(pageNumber, pages, total));
    }

    // ---- menus and time slots

    /** The venue's menu for a scenario at a time (now when none) and in a zone of the venue. */
    public MenuV4 menuV4(Caller caller, String tenantId, String locationId, OrderScenario scenario, String date, String zone) {
        backend.checkTenant(tenantId);
        Seed.Venue venue = venue(locationId);
        Instant at = date == null ? backend.now() : parseDate(date);
        LocalTime time = at.atZone(venue.zone).toLocalTime();
        Seed.MenuData menu = backend.seed.menus.get(venue.menuId);
        List<MenuV4Category> categories = new ArrayList<>();
        for (Seed.CategoryData category : menu.categories) {
            if (category.servedIn(scenario) && category.servedInZone(zone) && category.servedAt(time)) {
                categories.add(category.toCategory());
            }
        }
        return new MenuV4(menu.id + "@" + venue.id, categories, menu.groups());
    }

    /** The venue's classic (OC1) menu: what it serves now, with its tag filters. */
    public Menu menu(Caller caller, String locationId) {
        Seed.Venue venue = venue(locationId);
        Seed.MenuData menu = backend.seed.menus.get(venue.menuId);
        LocalTime time = backend.now().atZone(venue.zone).toLocalTime();
        List<MenuV4Category> categories = new ArrayList<>();
        for (Seed.CategoryData category : menu.categories) {
            if (category.servedIn(OrderScenario.PREORDER) && category.servedAt(time)) {
                categories.add(category.toCategory());
            }
        }
        return new Menu(menu.id + "@" + venue.id, venue.id, categories, menu.tagCategories());
    }

    /**
     * The pick-up slots of the venue's day that holds the given time: every interval the venue is
     * open for, starting no sooner than the ready period from now, with whether a slot still has
     * room for another order.
     */
    public List<TimeSlotModel> timeSlots(Caller caller, String tenantId, String locationId, String date) {
        backend.checkTenant(tenantId);
        Seed.Venue venue = venue(locationId);
        TenantSettings settings = settingsFor(venue);
        if (!offers(venue, OrderScenario.PREORDER) || !settings.isTimeSlotsEnabled()) {
            throw Errors.unprocessable(venue.title() + " is not taking orders for collection");
        }
        List<TimeSlotModel> result = new ArrayList<>();
        for (Instant start : slotStarts(venue, date == null ? backend.now() : parseDate(date))) {
            Instant end = start.plus(Duration.ofMinutes(venue.slotMinutes));
            boolean free = backend.orders().bookedAt(venue.id, start) < venue.slotCapacity;
            result.add(new TimeSlotModel(Date.from(start), Date.from(end), free));
        }
        return result;
    }

    // ---- check-ins

    /** Checks the user in at the venue; an earlier check-in elsewhere ends. */
    public Checkin checkIn(Caller caller, String locationId, String source, String kind) {
        State.UserRec user = backend.requireUser(caller);
        Seed.Venue venue = venue(locationId);
        Location location = venue.toLocation();
        if (!location.isCheckInEnabled()) {
            throw Errors.unprocessable("You can't check in at " + venue.title());
        }
        List<State.CheckinRec> list = backend.state.checkins.computeIfAbsent(user.id, id -> new ArrayList<>());
        for (State.CheckinRec existing : list) {
            if (existing.locationId.equals(venue.id)) {
                return toCheckin(existing);
            }
        }
        list.clear();
        State.CheckinRec checkin = new State.CheckinRec();
        checkin.id = backend.newId();
        checkin.locationId = venue.id;
        checkin.locationTitle = venue.title();
        checkin.source = source;
        checkin.kind = kind;
        checkin.at = backend.now();
        list.add(checkin);
        Map<String, String> meta = new LinkedHashMap<>();
        meta.put("source", source == null ? "MANUAL" : source);
        meta.put("channel", kind == null ? "GEO" : kind);
        backend.history().record(user, Action.ActionType.TYPE_CHECKIN, null, null, venue.id, checkin.id, "CHECKIN", meta, null);
        return toCheckin(checkin);
    }

    public CheckinListResponse checkins(Caller caller) {
        State.UserRec user = backend.requireUser(caller);
        List<Checkin> result = new ArrayList<>();
        List<State.CheckinRec> list = backend.state.checkins.getOrDefault(user.id, Collections.emptyList());
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(toCheckin(list.get(i)));
        }
        return new CheckinListResponse(result);
    }

    public void deleteCheckin(Caller caller, String checkinId) {
        State.UserRec user = backend.requireUser(caller);
        List<State.CheckinRec> list = backend.state.checkins.getOrDefault(user.id, Collections.emptyList());
        for (Iterator<State.CheckinRec> it = list.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(checkinId)) {
                it.remove();
                return;
            }
        }
        throw Errors.notFound("No check-in " + checkinId);
    }

    // ---- helpers for the other parts

    Seed.Venue venue(String id) {
        Seed.Venue venue = id == null ? null : backend.seed.venues.get(id);
        if (venue == null) {
            throw Errors.notFound("Unknown venue " + id);
        }
        return venue;
    }

    TenantSettings tenantSettings() {
        return Json.read(backend.seed.settings, TenantSettings.class);
    }

    TenantSettings settingsFor(Seed.Venue venue) {
        return Json.read(Json.merge(backend.seed.settings, venue.settings), TenantSettings.class);
    }

    /** Whether the venue takes orders in this scenario now (its own services and the tenant's switches). */
    boolean offers(Seed.Venue venue, OrderScenario scenario) {
        if (!venue.scenarios.contains(scenario)) {
            return false;
        }
        TenantSettings settings = settingsFor(venue);
        Location.Services services = venue.toLocation().getServices();
        switch (scenario) {
            case PREORDER:
                return settings.isPreOrderEnabled() && settings.isOrderingAvailable();
            case ORDER_TO_TABLE:
                return settings.isOTTEnabled() && services.isOrderToTableEnabled() && settings.isOrderingAvailable();
            case TABLE:
                return settings.isPATEnabled() && services.isPayAtTableEnabled();
            default:
                return settings.isOrderingAvailable();
        }
    }

    boolean isOpenAt(Seed.Venue venue, Instant moment) {
        return venue.hours.isOpenAt(Date.from(moment));
    }

    /** Whether the table number is one of the venue's desks (its zones list single desks and ranges). */
    boolean tableExists(Seed.Venue venue, String table) {
        Map<String, List<List<String>>> zones = venue.toLocation().getZones();
        if (table == null || zones == null) {
            return false;
        }
        String wanted = table.trim();
        for (List<List<String>> desks : zones.values()) {
            for (List<String> desk : desks) {
                if (desk.size() == 1 && desk.get(0).equalsIgnoreCase(wanted)) {
                    return true;
                }
                if (desk.size() == 2) {
                    try {
                        int number = Integer.parseInt(wanted);
                        if (number >= Integer.parseInt(desk.get(0)) && number <= Integer.parseInt(desk.get(1))) {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        // not a numbered desk
                    }
                }
            }
        }
        return false;
    }

    /** A product on the venue's menu, looked up in the given category first, then anywhere. */
    ProductRef findProduct(Seed.Venue venue, String categoryId, String productId) {
        Seed.MenuData menu = backend.seed.menus.get(venue.menuId);
        if (categoryId != null) {
            Seed.CategoryData category = menu.category(categoryId);
            if (category != null && category.products.containsKey(productId)) {
                return new ProductRef(category, category.products.get(productId));
            }
        }
        for (Seed.CategoryData category : menu.categories) {
            if (category.products.containsKey(productId)) {
                return new ProductRef(category, category.products.get(productId));
            }
        }
        return null;
    }

    static final class ProductRef {
        final Seed.CategoryData category;
        final MenuV4Product product;

        ProductRef(Seed.CategoryData category, MenuV4Product product) {
            this.category = category;
            this.product = product;
        }
    }

    /** The starts of the venue's bookable slots on the venue's day that holds the moment. */
    List<Instant> slotStarts(Seed.Venue venue, Instant moment) {
        TenantSettings settings = settingsFor(venue);
        int ready = settings.getPreOrderSettings() == null ? 0 : settings.getPreOrderSettings().getReadyPeriodStart();
        Instant earliest = backend.now().plus(Duration.ofMinutes(ready));
        LocalDate day = moment.atZone(venue.zone).toLocalDate();
        ZonedDateTime dayStart = day.atStartOfDay(venue.zone);
        ZonedDateTime dayEnd = day.plusDays(1).atStartOfDay(venue.zone);
        List<Instant> starts = new ArrayList<>();
        ZonedDateTime slot = dayStart;
        while (slot.isBefore(dayEnd) && starts.size() < MAX_SLOTS) {
            Instant start = slot.toInstant();
            Instant last = start.plus(Duration.ofMinutes(venue.slotMinutes)).minusSeconds(1);
            if (!start.isBefore(earliest) && isOpenAt(venue, start) && isOpenAt(venue, last)) {
                starts.add(start);
            }
            slot = slot.plusMinutes(venue.slotMinutes);
        }
        return starts;
    }

    private LocationSummary summary(Seed.Venue venue, Double distance) {
        Location location = venue.toLocation();
        return new LocationSummary(location.get_id(), location.getTitle(), location.getAddress().getSummary(), distance,
                location.getLatitude(), location.getLongitude(), location.getListingImageUrl(),
                location.getExtendedProperties());
    }

    private boolean matchesText(Seed.Venue venue, String text) {
        Location location = venue.toLocation();
        for (String field : new String[]{location.getTitle(), location.getDescription(),
                location.getAddress().getFullAddress(), location.getAddress().getSummary()}) {
            if (field != null && field.toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private boolean offersService(Seed.Venue venue, String service) {
        switch (service.toUpperCase(Locale.ROOT)) {
            case "CHECKIN":
                return venue.toLocation().isCheckInEnabled();
            case "TAB":
                return offers(venue, OrderScenario.TAB);
            case "PREORDER":
                return offers(venue, OrderScenario.PREORDER);
            case "ORDER_TO_TABLE":
                return offers(venue, OrderScenario.ORDER_TO_TABLE);
            case "PAY_AT_TABLE":
            case "TABLE":
                return offers(venue, OrderScenario.TABLE);
            default:
                throw Errors.badRequest("Unknown service " + service);
        }
    }

    /** Great-circle distance in kilometres, to the metre. */
    private static double distanceKm(double lat, double lng, Seed.Venue venue) {
        double lat2 = venue.location.get("latitude").getAsDouble();
        double lng2 = venue.location.get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(km * 1000) / 1000.0;
    }

    private static Checkin toCheckin(State.CheckinRec checkin) {
        return new Checkin(checkin.id, checkin.locationId, checkin.locationTitle);
    }

    private static Instant parseDate(String date) {
        Instant instant = Json.parseInstant(date);
        if (instant == null) {
            throw Errors.badRequest("Not a date: " + date);
        }
        return instant;
    }

    private static int integer(String value, int fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw Errors.badRequest("Not a number: " + value);
        }
    }

    private static Double decimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw Errors.badRequest("Not a number: " + value);
        }
    }
}
