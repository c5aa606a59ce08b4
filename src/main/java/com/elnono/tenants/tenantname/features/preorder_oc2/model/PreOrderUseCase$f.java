/*
 * Kotlin predicate over basket items that tells whether an OrderV4Item refers to one captured
 * product or to one of its variants. A match needs both the product id and the category id to be
 * equal, compared null-safely through Intrinsics.areEqual.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.api.model.Product;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class PreOrderUseCase$f extends Lambda implements Function1 {
    /**
     * Product captured at construction; its ids and its variants list are read on every call.
     */
    public final Product $product;

    // True when the basket item is the product itself or one of its sub-products.
    public final boolean matchesBasketItem(OrderV4Item orderV4Item) {
        // Fast path: when both ids equal the captured product's, the method returns true at the
        // end without looking at any variant.
        if ((!Intrinsics.areEqual(orderV4Item.getProductId(), this.$product.getProductId())) || (!Intrinsics.areEqual(orderV4Item.getCategoryId(), this.$product.getCategoryId()))) {
            // Otherwise each variant is checked in order and the first one with equal product and
            // category ids stops the search; a null variants list means no match.
            Iterable subProducts = this.$product.getVariants();
            if (subProducts != null) {
                Iterator it = subProducts.iterator();
                Object obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    Product product = (Product) next;
                    String productId = orderV4Item.getProductId();
                    if (Intrinsics.areEqual(productId, product.getProductId()) && Intrinsics.areEqual(orderV4Item.getCategoryId(), product.getCategoryId())) {
                        obj = next;
                        break;
                    }
                }
                // obj is still null when the loop ran out, so non-null means a variant matched;
                // for example, item ids P2/C1 match a variant with P2/C1 even though the product
                // itself is P1/C1.
                if (((Product) obj) != null) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Generic Function1 entry point; it casts the argument to OrderV4Item and boxes the boolean
     * result.
     */
    @Override
    public Object invoke(Object o) {
        return matchesBasketItem((OrderV4Item) o);
    }

    public PreOrderUseCase$f(Product product) {
        super(1);
        this.$product = product;
    }
}
