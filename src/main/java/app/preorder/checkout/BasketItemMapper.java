/*
 * Converts a list of basket order items into checkout items, one for one and in the same order,
 * for use as an RxJava map step. It holds no state, so the single shared instance serves every
 * caller.
 */
package app.preorder.checkout;

import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.core.checkout.ui.base.model.CheckoutItem;
import app.core.checkout.ui.base.model.CheckoutItemMapper;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BasketItemMapper<T, R> implements Function<List<OrderV4Item>, List<? extends CheckoutItem>> {
    public static final BasketItemMapper INSTANCE = new BasketItemMapper();

    @Override
    public final List<CheckoutItem> apply(List<OrderV4Item> it) {
        // The result is presized to the input's size; collectionSizeOrDefault falls back to 10
        // only for iterables that are not collections. An empty input gives an empty list.
        ArrayList<CheckoutItem> checkoutItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
        Iterator<OrderV4Item> iterator = it.iterator();

        while (iterator.hasNext()) {
            checkoutItems.add(CheckoutItemMapper.toCheckoutItem(iterator.next()));
        }

        return checkoutItems;
    }
}
