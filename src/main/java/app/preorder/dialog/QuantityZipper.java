/*
 * Combiner that pairs a product with a quantity, in that order. combineLatest then delivers both
 * values to the dialog's button label update as one Pair.
 */
package app.preorder.dialog;

import app.api.model.Product;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.BiFunction;

public final class QuantityZipper<T1, T2, R> implements BiFunction<Product, Integer, Pair<? extends Product, ? extends Integer>> {
    public static final QuantityZipper INSTANCE = new QuantityZipper();

    @Override
    public final Pair<Product, Integer> apply(Product p1, Integer p2) {
        return TuplesKt.to(p1, p2);
    }
}
