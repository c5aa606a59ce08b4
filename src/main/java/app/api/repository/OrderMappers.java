/*
 * Holds one reusable RxJava Function that copies each order list it gets into a new ArrayList; a
 * null list makes the copy throw.
 */
package app.api.repository;

import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Mappers for the order answers of the backend client.
 */
public final class OrderMappers {

    /**
     * The open orders as a list of the caller's own.
     */
    public static final Function<List<OrderV4>, List<OrderV4>> TO_ORDER_LIST = orders -> new ArrayList<>(orders);

    /**
     * Private so the class only serves its static mapper.
     */
    private OrderMappers() {
    }
}
