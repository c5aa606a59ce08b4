// Stand-in for the backend SDK's server data (part of its in-memory server, client.session.backend):
// the tenant, its venues, menus, awards, vouchers, causes and physical stamps, read from seed.json
// beside this class (copied onto the class path by the build). Change that file to change what the
// server offers; Backend.reset() reads it again.
package client.session.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.causes.Cause;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.OpeningHours;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;
import com.ssmctech.peppersdk.model.menu.MenuV4CategoryGroup;
import com.ssmctech.peppersdk.model.menu.MenuV4Product;
import com.ssmctech.peppersdk.model.menu.TagCategory;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Seed {

    static final String RESOURCE = "seed.json";

    final String tenantId;
    final String tenantName;
    final String currency;
    final String phoneRegion;
    final String vatNumber;
    final String paymentProvider;
    final String paymentMode;
    final BigDecimal threeDSThreshold;
    final int maxTopUp;
    final int acceptAfterSeconds;
    final int completeAfterMinutes;
    final List<String> passphraseWords;
    final String pointsAwardId;
    final String stampCardAwardId;
    final List<String> grantOnActivation;
    final int maxStampsPerScan;
    final int stampNonceSeconds;
    final JsonObject settings;
    final Map<String, Map<String, String>> settingsMaps;
    final Map<String, JsonObject> modules;
    final List<String> homeScreen;
    final Map<String, Venue> venues = new LinkedHashMap<>();
    final Map<String, MenuData> menus = new LinkedHashMap<>();
    final Map<String, AwardData> awards = new LinkedHashMap<>();
    final Map<String, VoucherData> vouchers = new LinkedHashMap<>();
    final List<Cause> causes;
    final List<StampData> stamps = new ArrayList<>();

    static Seed load() {
        InputStream in = Seed.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException("The backend's seed " + RESOURCE + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Seed(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("The backend's seed could not be read", e);
        }
    }

    private Seed(JsonObject root) {
        JsonObject tenant = root.getAsJsonObject("tenant");
        tenantId = tenant.get("id").getAsString();
        tenantName = tenant.get("name").getAsString();
        currency = string(tenant, "currency", "GBP");
        phoneRegion = string(tenant, "phoneRegion", "GB");
        vatNumber = string(tenant, "vatNumber", null);
        JsonObject payments = object(tenant, "payments");
        paymentProvider = string(payments, "provider", "STRIPE").toUpperCase(Locale.ROOT);
        paymentMode = string(payments, "mode", "PAYG").toUpperCase(Locale.ROOT);
        threeDSThreshold = Money.of(number(payments, "threeDSThreshold", 150));
        maxTopUp = (int) number(payments, "maxTopUp", 250);
        JsonObject orders = object(tenant, "orders");
        acceptAfterSeconds = (int) number(orders, "acceptAfterSeconds", 60);
        completeAfterMinutes = (int) number(orders, "completeAfterMinutes", 30);
        passphraseWords = strings(orders.getAsJsonArray("passphraseWords"));
        JsonObject loyalty = object(tenant, "loyalty");
        pointsAwardId = string(loyalty, "pointsAwardId", null);
        stampCardAwardId = string(loyalty, "stampCardAwardId", null);
        grantOnActivation = strings(loyalty.getAsJsonArray("grantOnActivation"));
        maxStampsPerScan = (int) number(loyalty, "maxStampsPerScan", 1);
        stampNonceSeconds = (int) number(loyalty, "stampNonceSeconds", 120);
        settings = object(tenant, "settings");
        settingsMaps = Json.GSON.fromJson(object(tenant, "settingsMaps"),
                new TypeToken<LinkedHashMap<String, LinkedHashMap<String, String>>>() { }.getType());
        modules = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> module : object(tenant, "modules").entrySet()) {
            modules.put(module.getKey(), module.getValue().getAsJsonObject());
        }
        homeScreen = strings(object(tenant, "screens").getAsJsonArray("home"));

        for (JsonElement element : array(root, "menus")) {
            MenuData menu = new MenuData(element.getAsJsonObject());
            menus.put(menu.id, menu);
        }
        for (JsonElement element : array(root, "venues")) {
            Venue venue = new Venue(element.getAsJsonObject(), tenantId);
            if (!menus.containsKey(venue.menuId)) {
                throw new IllegalStateException("Venue " + venue.id + " names an unknown menu " + venue.menuId);
            }
            venues.put(venue.id, venue);
        }
        for (JsonElement element : array(root, "awards")) {
            AwardData award = new AwardData(element.getAsJsonObject());
            awards.put(award.id, award);
        }
        for (JsonElement element : array(root, "vouchers")) {
            VoucherData voucher = new VoucherData(element.getAsJsonObject());
            vouchers.put(voucher.code, voucher);
        }
        causes = Json.GSON.fromJson(array(root, "causes"), new TypeToken<List<Cause>>() { }.getType());
        for (JsonElement element : array(root, "stamps")) {
            stamps.add(new StampData(element.getAsJsonObject()));
        }
    }

    /** A venue: its public page (Location) and what the server needs besides. */
    static final class Venue {
        final String id;
        final JsonObject location;
        final Set<OrderScenario> scenarios = EnumSet.noneOf(OrderScenario.class);
        final String menuId;
        final JsonObject settings;
        final List<Tax> taxes = new ArrayList<>();
        final List<Charge> charges = new ArrayList<>();
        final int slotMinutes;
        final int slotCapacity;
        final List<JsonObject> openChecks = new ArrayList<>();
        final ZoneId zone;
        final OpeningHours hours;

        Venue(JsonObject json, String tenantId) {
            location = json.getAsJsonObject("location");
            if (!location.has("tenantId")) {
                location.addProperty("tenantId", tenantId);
            }
            id = location.get("_id").getAsString();
            for (String scenario : strings(json.getAsJsonArray("scenarios"))) {
                scenarios.add(OrderScenario.valueOf(scenario));
            }
            menuId = json.get("menuId").getAsString();
            settings = json.has("settings") ? json.getAsJsonObject("settings") : new JsonObject();
            for (JsonElement tax : array(json, "taxes")) {
                JsonObject t = tax.getAsJsonObject();
                taxes.add(new Tax(t.get("name").getAsString(), t.get("rate").getAsDouble(), t.get("inclusive").getAsBoolean()));
            }
            for (JsonElement charge : array(json, "charges")) {
                JsonObject c = charge.getAsJsonObject();
                Set<OrderScenario> applies = EnumSet.noneOf(OrderScenario.class);
                for (String scenario : strings(c.getAsJsonArray("scenarios"))) {
                    applies.add(OrderScenario.valueOf(scenario));
                }
                charges.add(new Charge(c.get("name").getAsString(), c.get("percent").getAsDouble(), applies));
            }
            JsonObject slots = object(json, "timeSlots");
            slotMinutes = Math.max(5, (int) number(slots, "intervalMinutes", 15));
            slotCapacity = Math.max(1, (int) number(slots, "capacity", 3));
            for (JsonElement check : array(json, "openChecks")) {
                openChecks.add(check.getAsJsonObject());
            }
            JsonObject openingHours = object(location, "openingHours");
            String timezone = string(openingHours, "timezone", null);
            zone = timezone == null ? ZoneId.systemDefault() : ZoneId.of(timezone);
            hours = Json.read(openingHours, OpeningHours.class);
        }

        /** A fresh copy of the venue's page. */
        Location toLocation() {
            return Json.read(location, Location.class);
        }

        String title() {
            return location.get("title").getAsString();
        }
    }

    static final class Tax {
        final String name;
        final double rate;
        final boolean inclusive;

        Tax(String name, double rate, boolean inclusive) {
            this.name = name;
            this.rate = rate;
            this.inclusive = inclusive;
        }
    }

    static final class Charge {
        final String name;
        final double percent;
        final Set<OrderScenario> scenarios;

        Charge(String name, double percent, Set<OrderScenario> scenarios) {
            this.name = name;
            this.percent = percent;
            this.scenarios = scenarios;
        }
    }

    /** A menu: category groups, categories (with their time of day, scenarios and zones) and tags. */
    static final class MenuData {
        final String id;
        final JsonObject groups;
        final JsonArray tagCategories;
        final List<CategoryData> categories = new ArrayList<>();

        MenuData(JsonObject json) {
            id = json.get("id").getAsString();
            groups = object(json, "categoryGroups");
            tagCategories = array(json, "tagCategories");
            for (JsonElement category : array(json, "categories")) {
                categories.add(new CategoryData(category.getAsJsonObject()));
            }
        }

        Map<String, MenuV4CategoryGroup> groups() {
            Map<String, MenuV4CategoryGroup> result = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
                result.put(group.getKey(), Json.read(group.getValue(), MenuV4CategoryGroup.class));
            }
            return result;
        }

        List<TagCategory> tagCategories() {
            return Json.GSON.fromJson(tagCategories, new TypeToken<List<TagCategory>>() { }.getType());
        }

        CategoryData category(String categoryId) {
            for (CategoryData category : categories) {
                if (category.id.equals(categoryId)) {
                    return category;
                }
            }
            return null;
        }
    }

    static final class CategoryData {
        final String id;
        final JsonObject json;
        final LocalTime from;
        final LocalTime to;
        final Set<OrderScenario> scenarios;
        final List<String> zones;
        final Map<String, MenuV4Product> products = new LinkedHashMap<>();

        CategoryData(JsonObject json) {
            this.json = json;
            id = json.get("id").getAsString();
            JsonObject availability = json.has("availability") ? json.getAsJsonObject("availability") : null;
            from = availability == null ? null : LocalTime.parse(availability.get("from").getAsString());
            to = availability == null ? null : LocalTime.parse(availability.get("to").getAsString());
            if (json.has("scenarios")) {
                scenarios = EnumSet.noneOf(OrderScenario.class);
                for (String scenario : strings(json.getAsJsonArray("scenarios"))) {
                    scenarios.add(OrderScenario.valueOf(scenario));
                }
            } else {
                scenarios = null;
            }
            zones = json.has("zones") ? strings(json.getAsJsonArray("zones")) : Collections.emptyList();
            for (JsonElement product : array(json, "products")) {
                MenuV4Product p = Json.read(product, MenuV4Product.class);
                products.put(p.getId(), p);
            }
        }

        /** Whether the category is served at this time of day (a window may run past midnight). */
        boolean servedAt(LocalTime time) {
            if (from == null || to == null) {
                return true;
            }
            if (to.isAfter(from)) {
                return !time.isBefore(from) && time.isBefore(to);
            }
            return !time.isBefore(from) || time.isBefore(to);
        }

        boolean servedIn(OrderScenario scenario) {
            return scenarios == null || scenario == null || scenarios.contains(scenario);
        }

        boolean servedInZone(String zone) {
            return zones.isEmpty() || zone == null || zones.contains(zone);
        }

        /** A fresh copy of the category, products in menu order. */
        MenuV4Category toCategory() {
            return Json.read(json, MenuV4Category.class);
        }
    }

    /** An award the tenant gives: how it looks (Award) and the rule that prices it on an order. */
    static final class AwardData {
        final String id;
        final JsonObject award;
        final String type;
        final int earnPerPound;
        final int unitPoints;
        final BigDecimal unitValue;
        final int stampsPerCard;
        final List<String> categories;
        final double percent;
        final BigDecimal value;
        final BigDecimal minSpend;

        AwardData(JsonObject json) {
            award = json.getAsJsonObject("award");
            id = award.get("_id").getAsString();
            JsonObject rule = object(json, "rule");
            type = string(rule, "type", "FIXED");
            earnPerPound = (int) number(rule, "earnPerPound", 0);
            unitPoints = Math.max(1, (int) number(rule, "unitPoints", 100));
            unitValue = Money.of(number(rule, "unitValue", 1));
            stampsPerCard = Math.max(1, (int) number(rule, "stampsPerCard", 8));
            categories = rule.has("categories") ? strings(rule.getAsJsonArray("categories")) : Collections.emptyList();
            percent = number(rule, "percent", 0);
            value = Money.of(number(rule, "value", 0));
            minSpend = Money.of(number(rule, "minSpend", 0));
        }

        /** The award as a user holds it, with their points or stamps. */
        Award toAward(int points) {
            JsonObject copy = award.deepCopy();
            copy.addProperty("points", points);
            return Json.read(copy, Award.class);
        }

        String title() {
            return award.get("title").getAsString();
        }
    }

    /** A voucher code: what it grants, how often it can be used, until when, and the venue that issues it. */
    static final class VoucherData {
        final String code;
        final String title;
        final List<String> awards;
        final int stamps;
        final int maxUses;
        final LocalDate expires;
        final String locationId;

        VoucherData(JsonObject json) {
            code = json.get("code").getAsString().trim().toUpperCase(Locale.ROOT);
            title = json.get("title").getAsString();
            awards = json.has("awards") ? strings(json.getAsJsonArray("awards")) : Collections.emptyList();
            stamps = (int) number(json, "stamps", 0);
            maxUses = (int) number(json, "maxUses", Integer.MAX_VALUE);
            expires = json.has("expires") ? LocalDate.parse(json.get("expires").getAsString()) : null;
            locationId = string(json, "locationId", null);
        }
    }

    /** A physical stamp: the pattern of its touch points, which the server recognises. */
    static final class StampData {
        final String id;
        final String locationId;
        final List<double[]> points = new ArrayList<>();

        StampData(JsonObject json) {
            id = json.get("id").getAsString();
            locationId = string(json, "locationId", null);
            for (JsonElement point : array(json, "points")) {
                JsonArray xy = point.getAsJsonArray();
                points.add(new double[]{xy.get(0).getAsDouble(), xy.get(1).getAsDouble()});
            }
        }
    }

    static JsonObject object(JsonObject json, String name) {
        return json != null && json.has(name) && json.get(name).isJsonObject() ? json.getAsJsonObject(name) : new JsonObject();
    }

    static JsonArray array(JsonObject json, String name) {
        return json != null && json.has(name) && json.get(name).isJsonArray() ? json.getAsJsonArray(name) : new JsonArray();
    }

    static String string(JsonObject json, String name, String fallback) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : fallback;
    }

    static double number(JsonObject json, String name, double fallback) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsDouble() : fallback;
    }

    static List<String> strings(JsonArray array) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                result.add(element.getAsString());
            }
        }
        return result;
    }
}
