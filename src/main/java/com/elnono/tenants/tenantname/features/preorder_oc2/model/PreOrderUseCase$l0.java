/*
 * Stateless RxJava mapping step that turns an optional time slot into an optional start time.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import app.menu.filters.TimeSlot;
import app.ui.base.optional.Optional;

import io.reactivex.functions.Function;

import java.util.Calendar;

public final class PreOrderUseCase$l0<T, R> implements Function<Optional<TimeSlot>, Optional<Calendar>> {
    public static final PreOrderUseCase$l0 INSTANCE = new PreOrderUseCase$l0();

    public PreOrderUseCase$l0() {
    }

    @Override
    public final Optional<Calendar> apply(Optional<TimeSlot> optional) {
        Optional.Factory factory = Optional.factory;
        TimeSlot timeSlot = optional.getValue();
        // When the slot is null, null is handed to the factory instead of calling getStart, so an
        // absent slot raises no NullPointerException.
        return factory.create(timeSlot != null ? timeSlot.getStart() : null);
    }
}
