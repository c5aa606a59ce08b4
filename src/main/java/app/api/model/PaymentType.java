/*
 * Three payment methods, with no data attached to any of them.
 */
package app.api.model;

/**
 * The way the user last paid, which the checkout offers first when it is still available.
 */
public enum PaymentType {
    GPAY,
    CARD,
    PAY_BY_BANK
}
