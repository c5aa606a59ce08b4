/*
 * A plain enum of four states that carry no data or behaviour of their own.
 */
package com.elnono.tenants.tenantname.features.bill.main;

/**
 * Which screen the bill shows: the bill itself, checkout, splitting by item, or none (the
 * screen closes).
 */
public enum BillState {
    MAIN,
    CHECKOUT,
    SPLIT_BY_ITEM,
    UNDEFINED
}
