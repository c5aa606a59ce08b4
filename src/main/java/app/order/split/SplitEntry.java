/*
 * Holds one immutable row of a split bill. The constructor only stores its eight values, and the
 * getters and public final fields expose them. The copy methods build a new row rather than change
 * an existing one. copy$default lets a caller replace a few values and keep the rest from an
 * existing row, chosen by a bit mask.
 */
package app.order.split;

import com.ssmctech.peppersdk.model.order.OrderUser;

import java.util.List;

/**
 * A row of the split bill. An ITEM is a line of the order with count units at price each (its
 * options included), claimedBy the guest who claimed it (null when nobody has), and the lines
 * chosen on it as children. An ADJUSTMENT is a tip or discount with its value as price.
 */
public final class SplitEntry {
    public final String id;
    public final String title;
    public final double price;
    public final int count;
    public final String subtitle;
    public final OrderUser claimedBy;
    public final SplitEntryType type;
    public final List<SplitEntry> children;

    /**
     * Stores every argument as given, with no checks; the children list is kept by reference, so a
     * change to that list shows through every row that holds it.
     */
    public SplitEntry(String id, String title, double price, int count, String subtitle, OrderUser claimedBy,
                      SplitEntryType type, List<SplitEntry> children) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.count = count;
        this.subtitle = subtitle;
        this.claimedBy = claimedBy;
        this.type = type;
        this.children = children;
    }

    public final String getId() {
        return id;
    }

    public final int getCount() {
        return count;
    }

    public final SplitEntryType getType() {
        return type;
    }

    public final List<SplitEntry> getChildren() {
        return children;
    }

    public final SplitEntry copy(String id, String title, double price, int count, String subtitle, OrderUser claimedBy,
                                 SplitEntryType type, List<SplitEntry> children) {
        return new SplitEntry(id, title, price, count, subtitle, claimedBy, type, children);
    }

    // Copy with defaults: each set bit of mask (bit 0 = id ... bit 7 = children) keeps the source's value
    public static SplitEntry copy$default(SplitEntry source, String id, String title, double price, int count,
                                          String subtitle, OrderUser claimedBy, SplitEntryType type,
                                          List<SplitEntry> children, int mask, Object marker) {
        // Example: mask 223 (every bit but 32) with claimedBy null gives the same row with nobody
        // claiming it; mask 0 takes every argument as passed, which is the same as calling copy.
        return source.copy((mask & 1) != 0 ? source.id : id,
                (mask & 2) != 0 ? source.title : title,
                (mask & 4) != 0 ? source.price : price,
                (mask & 8) != 0 ? source.count : count,
                (mask & 16) != 0 ? source.subtitle : subtitle,
                (mask & 32) != 0 ? source.claimedBy : claimedBy,
                (mask & 64) != 0 ? source.type : type,
                (mask & 128) != 0 ? source.children : children);
    }
}
