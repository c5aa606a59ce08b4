/*
 * Stateless RxJava four-way combiner that joins a location, a scenario, an optional chosen time
 * and an optional zone id into one PreOrderUseCase$OrderContext.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import app.ui.base.optional.Optional;

import io.reactivex.functions.Function4;

import java.util.Calendar;
import java.util.Date;

public final class PreOrderUseCase$m0<T1, T2, T3, T4, R> implements Function4<Location, OrderScenario, Optional<Calendar>, Optional<String>, PreOrderUseCase$OrderContext> {
    public static final PreOrderUseCase$m0 INSTANCE = new PreOrderUseCase$m0();

    public PreOrderUseCase$m0() {
    }

    @Override
    public final PreOrderUseCase$OrderContext apply(Location location, OrderScenario orderScenario, Optional<Calendar> optional, Optional<String> optional2) {
        // The Calendar is converted through its millisecond value so the context holds a Date;
        // without a chosen time, new Date() reads the clock each time the combiner runs.
        Calendar value = optional.getValue();
        // Without a chosen time the current time is used.
        Date date = value != null ? new Date(value.getTimeInMillis()) : new Date();
        // The zone id is stored as the Optional's value, which can be null.
        String str = optional2.getValue();
        PreOrderUseCase$OrderContext context = new PreOrderUseCase$OrderContext(location, orderScenario, date, str);
        return context;
    }
}
