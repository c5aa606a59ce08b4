/*
 * Holds the total and item count as an immutable pair compared by value, so two summaries with the
 * same numbers are equal and hash alike.
 */
package app.menu.filters;

/**
 * What the basket button shows: the basket's total price and how many items it holds.
 */
public final class BasketSummary {

    private final double total;
    private final int itemCount;

    public BasketSummary(double total, int itemCount) {
        this.total = total;
        this.itemCount = itemCount;
    }

    public double getTotal() {
        return total;
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasketSummary)) return false;
        BasketSummary other = (BasketSummary) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
        // Double.hashCode used below.
        return Double.compare(total, other.total) == 0 && itemCount == other.itemCount;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(total) + itemCount;
    }

    @Override
    public String toString() {
        return "BasketSummary(total=" + total + ", itemCount=" + itemCount + ")";
    }
}
