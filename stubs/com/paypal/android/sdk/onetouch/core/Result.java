// Stand-in for PayPal one-touch's Result: how a switch back into the app ended.
package com.paypal.android.sdk.onetouch.core;

import com.paypal.android.sdk.onetouch.core.enums.ResultType;

/**
 * Carries only the result type, with none of the response payload or error that PayPal's Result
 * holds.
 */
public class Result {

    private final ResultType resultType;

    public Result(ResultType resultType) {
        this.resultType = resultType;
    }

    public ResultType getResultType() {
        return resultType;
    }
}
