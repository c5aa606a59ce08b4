/*
 * Computes money amounts as plain doubles for basket lines and for menu products. getTotalPrice
 * only delegates to getItemTotal, and getItemTotal multiplies getUnitPrice by the quantity, so
 * every line price comes from one sum of base price and option prices. getDisplayPrice works
 * separately, on a menu product rather than a basket line, and adds default choices from modifiers
 * that are not bundles. The class keeps no state.
 */
package app.menu.filters;

import com.ssmctech.peppersdk.model.menu.ProductModifier;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifierOption;

import app.api.model.Product;

/**
 * Prices of basket lines and menu products. A line costs its unit price plus its chosen options'
 * prices, times its quantity; a line not priced yet counts its unit price as 0.
 */
public final class OrderItemPricing {

    /**
     * The private constructor stops the class from being instantiated; every member is static.
     */
    private OrderItemPricing() {
    }

    /** The price of one unit of the line: its price plus the prices of its chosen options. */
    public static double getUnitPrice(OrderV4Item item) {
        // A null line price counts as 0, so a line with no price and one option at 1.50 has a unit
        // price of 1.50.
        double unit = item.getPrice() != null ? item.getPrice() : 0.0;
        if (item.getModifiers() != null) {
            for (OrderV4ItemModifier modifier : item.getModifiers()) {
                // A modifier with no option list adds nothing, and options with a null price are
                // skipped below.
                if (modifier.getOptions() == null) {
                    continue;
                }
                for (OrderV4ItemModifierOption option : modifier.getOptions()) {
                    if (option.getPrice() != null) {
                        unit += option.getPrice();
                    }
                }
            }
        }
        return unit;
    }

    /** The line's total: its unit price times its quantity. */
    public static double getItemTotal(OrderV4Item item) {
        // Example: a 2.00 line with one 0.50 option and quantity 3 gives 2.50 × 3 = 7.50; because
        // the sums are doubles, totals can carry binary rounding.
        return getUnitPrice(item) * item.getQuantity();
    }

    /** The line's total, as {@link #getItemTotal(OrderV4Item)}. */
    public static double getTotalPrice(OrderV4Item item) {
        return getItemTotal(item);
    }

    /**
     * The price the menu shows for a product: its price plus the choices its modifiers select by
     * default, except in bundle modifiers, whose choices are included in the price.
     */
    public static double getDisplayPrice(Product product) {
        double price = product.getPrice();
        // Unlike getUnitPrice, this method iterates the product's modifier list, and each
        // modifier's option and product lists, without null checks, so these lists must be
        // non-null; only individual prices may be null.
        for (ProductModifier modifier : product.getModifiers()) {
            // A bundle modifier is skipped as a whole. Example: a base of 5.00, a bundle's default
            // side at 1.00 and a non-bundle default sauce at 0.30 give 5.30.
            if (modifier.isBundleModifier()) {
                continue;
            }
            for (ProductModifier.ModifierOption option : modifier.getOptions()) {
                if (option.isSelectedByDefault() && option.getPrice() != null) {
                    price += option.getPrice();
                }
            }
            // Default product choices are added the same way as default options, so one modifier
            // can add to the price through both lists.
            for (ProductModifier.ModifierProduct choice : modifier.getProducts()) {
                if (choice.isSelectedByDefault() && choice.getPrice() != null) {
                    price += choice.getPrice();
                }
            }
        }
        return price;
    }
}
