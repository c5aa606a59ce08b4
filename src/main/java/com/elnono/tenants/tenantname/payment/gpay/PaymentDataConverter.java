/*
 * Turns a JSON payment request into a Google Pay PaymentDataRequest, serialising it with toString
 * and parsing it with fromJson, as an RxJava mapping function.
 */
package com.elnono.tenants.tenantname.payment.gpay;

import com.google.android.gms.wallet.PaymentDataRequest;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class PaymentDataConverter<T, R> implements Function<JSONObject, PaymentDataRequest> {
    /**
     * The converter holds no state, so requestPayment's map step shares this one instance.
     */
    public static final PaymentDataConverter INSTANCE;

    @Override
    public final PaymentDataRequest apply(JSONObject it) {
        PaymentDataRequest request = PaymentDataRequest.fromJson(it.toString());
        return request;
    }

    static {
        PaymentDataConverter converter = new PaymentDataConverter();
        INSTANCE = converter;
    }

    public PaymentDataConverter() {
    }
}
