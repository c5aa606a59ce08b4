/*
 * Wraps whatever device data an Optional holds into a PaymentSelection that has no Google Pay or
 * pay-by-bank option.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;

import app.ui.base.optional.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDataSelectionMapper<T, R> implements Function<Optional<ThreeDSDeviceData>, PaymentSelection> {
    public static final DeviceDataSelectionMapper INSTANCE = new DeviceDataSelectionMapper();

    @Override
    public final PaymentSelection apply(Optional<ThreeDSDeviceData> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the full constructor, so the device data is kept rather than dropped by the
        // default-argument mask.
        return new PaymentSelection(null, null, it.getValue());
    }
}
