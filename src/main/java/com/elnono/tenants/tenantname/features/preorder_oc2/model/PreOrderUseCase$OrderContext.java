/*
 * Holder with final fields that bundles a location, an order scenario, a date and a zone id into
 * one value, built by the four-way combiner in PreOrderUseCase$m0 and read back through its
 * getters.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import java.util.Date;

public final class PreOrderUseCase$OrderContext {
    public final Date date;
    public final Location location;
    public final OrderScenario scenario;
    public final String zoneId;

    /**
     * Parameters come in location, scenario, date, zone order, unlike the field order; zoneId can
     * be null when the combiner's Optional held no value.
     */
    public PreOrderUseCase$OrderContext(Location location2, OrderScenario orderScenario, Date date2, String str) {
        this.location = location2;
        this.scenario = orderScenario;
        this.date = date2;
        this.zoneId = str;
    }

    public final Date getDate() {
        return this.date;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final OrderScenario getScenario() {
        return this.scenario;
    }

    public final String getZoneId() {
        return this.zoneId;
    }
}
