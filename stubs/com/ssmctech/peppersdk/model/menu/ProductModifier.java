// Stand-in for the backend SDK's product modifier (com.ssmctech.peppersdk.model.menu): a choice on
// a product ("Milk", "Add a side") made of priced options or of other products, with minimum and
// maximum selection counts. The lists of selected options and products are kept on the modifier
// and changed in place while the user picks; they start with the choices the menu marks as
// selected by default, and a choice may appear more than once when the modifier uses quantity
// select.
package com.ssmctech.peppersdk.model.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProductModifier {

    private String id;
    private String title;
    private List<ModifierOption> options;
    private List<ModifierProduct> products;
    private int minOptionSelectionCount;
    private int maxOptionSelectionCount;
    private boolean bundleModifier;
    private boolean quantitySelect;
    private List<ModifierOption> selectedOptions;
    private List<ModifierProduct> selectedProducts;

    public ProductModifier() {
    }

    public ProductModifier(String id, String title, List<ModifierOption> options, List<ModifierProduct> products,
                           int minOptionSelectionCount, int maxOptionSelectionCount, boolean bundleModifier,
                           boolean quantitySelect) {
        this.id = id;
        this.title = title;
        this.options = options;
        this.products = products;
        this.minOptionSelectionCount = minOptionSelectionCount;
        this.maxOptionSelectionCount = maxOptionSelectionCount;
        this.bundleModifier = bundleModifier;
        this.quantitySelect = quantitySelect;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    /** Never null; empty when the modifier offers products instead. */
    public List<ModifierOption> getOptions() {
        return options == null ? Collections.emptyList() : options;
    }

    /** Never null; empty when the modifier offers options instead. */
    public List<ModifierProduct> getProducts() {
        return products == null ? Collections.emptyList() : products;
    }

    public int getMinOptionSelectionCount() { return minOptionSelectionCount; }

    public int getMaxOptionSelectionCount() { return maxOptionSelectionCount; }

    /** A bundle modifier's choices are included in the product's price, so their prices are not shown. */
    public boolean isBundleModifier() { return bundleModifier; }

    /** Whether the same choice can be taken several times, counted against the maximum. */
    public boolean shouldUseQuantitySelect() { return quantitySelect; }

    /**
     * The options chosen so far; a mutable list the picker changes in place. It starts with the
     * options selected by default.
     */
    public List<ModifierOption> getSelectedOptions() {
        if (selectedOptions == null) {
            selectedOptions = new ArrayList<>();
            for (ModifierOption option : getOptions()) {
                if (option.isSelectedByDefault()) {
                    selectedOptions.add(option);
                }
            }
        }
        return selectedOptions;
    }

    /**
     * The products chosen so far; a mutable list the picker changes in place. It starts with the
     * products selected by default.
     */
    public List<ModifierProduct> getSelectedProducts() {
        if (selectedProducts == null) {
            selectedProducts = new ArrayList<>();
            for (ModifierProduct product : getProducts()) {
                if (product.isSelectedByDefault()) {
                    selectedProducts.add(product);
                }
            }
        }
        return selectedProducts;
    }

    /** A priced choice of a modifier. */
    public static class ModifierOption {
        private String id;
        private String title;
        private Double price;
        private String image;
        private boolean selectedByDefault;

        public ModifierOption() {
        }

        public ModifierOption(String id, String title, Double price, String image, boolean selectedByDefault) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.image = image;
            this.selectedByDefault = selectedByDefault;
        }

        public String getId() { return id; }

        public String getTitle() { return title; }

        /** Extra cost of the option; null when it is free. */
        public Double getPrice() { return price; }

        /** Image URL, or null. */
        public String getImage() { return image; }

        public boolean isSelectedByDefault() { return selectedByDefault; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ModifierOption)) return false;
            ModifierOption other = (ModifierOption) o;
            return selectedByDefault == other.selectedByDefault && Objects.equals(id, other.id)
                    && Objects.equals(title, other.title) && Objects.equals(price, other.price)
                    && Objects.equals(image, other.image);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, price, image, selectedByDefault);
        }
    }

    /** Another menu product offered as a modifier's choice (e.g. a side). */
    public static class ModifierProduct {
        private String id;
        private String title;
        private Double price;
        private String image;
        private boolean available = true;
        private boolean selectedByDefault;

        public ModifierProduct() {
        }

        public ModifierProduct(String id, String title, Double price, String image, boolean available,
                               boolean selectedByDefault) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.image = image;
            this.available = available;
            this.selectedByDefault = selectedByDefault;
        }

        public String getId() { return id; }

        public String getTitle() { return title; }

        public Double getPrice() { return price; }

        public String getImage() { return image; }

        public boolean isAvailable() { return available; }

        public boolean isSelectedByDefault() { return selectedByDefault; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ModifierProduct)) return false;
            ModifierProduct other = (ModifierProduct) o;
            return available == other.available && selectedByDefault == other.selectedByDefault
                    && Objects.equals(id, other.id) && Objects.equals(title, other.title)
                    && Objects.equals(price, other.price) && Objects.equals(image, other.image);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, price, image, available, selectedByDefault);
        }
    }
}
