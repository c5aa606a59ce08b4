/*
 * combineLatest combiner giving the total price as quantity times unit price. For example, count 3
 * and price 2.5 give 7.5.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.productdetails;

import io.reactivex.functions.BiFunction;

public final class ProductPriceCombiner<T1, T2, R>
implements BiFunction<Integer, Double, Double> {
    public static final ProductPriceCombiner INSTANCE = new ProductPriceCombiner();

    @Override
    public final Double apply(Integer count, Double price) {
        return count.intValue() * price;
    }
}
