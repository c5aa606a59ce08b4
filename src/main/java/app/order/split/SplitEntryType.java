/*
 * Tells a split row's kind, so ITEM rows and ADJUSTMENT rows can be handled apart.
 */
package app.order.split;

/**
 * What a row of the split bill stands for: a line of the order, or an adjustment (a tip, a
 * discount) applied to it.
 */
public enum SplitEntryType {
    ITEM,
    ADJUSTMENT
}
