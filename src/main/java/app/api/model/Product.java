/*
 * A mutable product value with two ways in: fromMenuProduct copies a menu product's fields, and
 * the copy constructor, clone and toBuilder make copies with fresh list objects. Getters smooth
 * over missing data: descriptions, image and colour read as empty strings, and the modifier, tag,
 * allergen and nutrition lists read as empty lists. Variants, rank, title and the listing image
 * are returned as stored and may be null. Parceling goes through the Serializable form, so one
 * serialized shape serves both routes.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ssmctech.peppersdk.model.menu.Allergen;
import com.ssmctech.peppersdk.model.menu.ProductModifier;
import com.ssmctech.peppersdk.model.menu.ProductNutritionInformation;
import com.ssmctech.peppersdk.model.menu.TagCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A product as the pre-order screens list and order it: a menu product in a category, with its
 * variants (the products it is offered as, e.g. sizes), modifiers, dietary tags, allergens and
 * nutrition, the quantity chosen and its rank among recent orders. Passed between screens in a
 * Bundle, as Serializable (OC1) or Parcelable (OC2).
 */
public class Product implements Serializable, Parcelable {

    /**
     * Also covers the Parcel path, since writeToParcel serializes the whole object.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String categoryId;
    private String title;
    private String name;
    private String groupName;
    private String analyticsName;
    private String shortDescription;
    private String longDescription;
    private String imageUrl;
    private String listingImageUrl;
    private String backgroundColor;
    private double price;
    private double quantity;
    /**
     * Defaults to true, so a product built by the no-argument constructor counts as available
     * until set otherwise.
     */
    private boolean available = true;
    private boolean taxable;
    /**
     * Boxed so that "no rank" (null) stays distinct from rank 0.
     */
    private Integer rank;
    private List<ProductModifier> modifiers;
    private List<TagCategory> tags;
    private List<Allergen> allergens;
    private List<ProductNutritionInformation> nutritionInformation;
    private List<Product> variants;
    /**
     * Left out of equals and hashCode, so two products that differ only here compare equal.
     */
    private CustomVisualisation customVisualisation;

    public Product() {
    }

    /** A copy whose lists can be changed without changing the original's. */
    public Product(Product other) {
        // Strings and the boxed rank are immutable, so sharing them is enough. Each list is copied
        // one level deep: its elements, including variant Products, are shared with the original,
        // as is customVisualisation.
        this.id = other.id;
        this.categoryId = other.categoryId;
        this.title = other.title;
        this.name = other.name;
        this.groupName = other.groupName;
        this.analyticsName = other.analyticsName;
        this.shortDescription = other.shortDescription;
        this.longDescription = other.longDescription;
        this.imageUrl = other.imageUrl;
        this.listingImageUrl = other.listingImageUrl;
        this.backgroundColor = other.backgroundColor;
        this.price = other.price;
        this.quantity = other.quantity;
        this.available = other.available;
        this.taxable = other.taxable;
        this.rank = other.rank;
        this.modifiers = copyOf(other.modifiers);
        this.tags = copyOf(other.tags);
        this.allergens = copyOf(other.allergens);
        this.nutritionInformation = copyOf(other.nutritionInformation);
        this.variants = copyOf(other.variants);
        this.customVisualisation = other.customVisualisation;
    }

    /** A product of a classic (OC1) menu category, as the menu lists it. */
    public static Product fromMenuProduct(String categoryId, com.ssmctech.peppersdk.model.menu.MenuV4Product source) {
        // Fields the menu product doesn't supply (name, groupName, analyticsName, listing image,
        // colour, quantity, taxable, rank, variants, visualisation) keep their defaults. Such a
        // product is therefore simple, not taxable and has quantity 0.
        Product product = new Product();
        product.id = source.getId();
        product.categoryId = categoryId;
        product.title = source.getTitle();
        product.shortDescription = source.getShortDescription();
        product.longDescription = source.getLongDescription();
        product.imageUrl = source.getImageUrl();
        product.price = source.getPrice();
        product.available = source.isAvailable();
        // The lists are copied, so later changes to the source lists don't reach this product;
        // null lists stay null.
        product.modifiers = copyOf(source.getModifiers());
        product.tags = copyOf(source.getTags());
        product.allergens = copyOf(source.getAllergens());
        product.nutritionInformation = copyOf(source.getNutritionInformation());
        return product;
    }

    private static <T> List<T> copyOf(List<T> list) {
        // Null stays null rather than becoming empty. As a result, equals tells a null list from
        // an empty one, even though the getters show both as empty.
        return list == null ? null : new ArrayList<>(list);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // Returns the shared immutable empty list, so a caller must not add to a list that a
        // getter returns for a null field.
        return list == null ? Collections.<T>emptyList() : list;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getId() {
        return id;
    }

    /** The menu product's id: the same as {@link #getId()}. */
    public String getProductId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** The title, or null when not set. */
    public String getTitle() {
        return title;
    }

    /** The name shown where the product can be ordered; the title when it has none (null when neither is set). */
    public String getName() {
        return name != null ? name : getTitle();
    }

    /** The name of the product the variant belongs to, or null. */
    public String getGroupName() {
        return groupName;
    }

    /** The name analytics record the product under, or null. */
    public String getAnalyticsName() {
        return analyticsName;
    }

    public String getShortDescription() {
        return orEmpty(shortDescription);
    }

    public String getLongDescription() {
        return orEmpty(longDescription);
    }

    public boolean getHasDescription() {
        // Whitespace-only descriptions count as none. Because the getters never return null, no
        // separate null check is needed.
        return !getShortDescription().trim().isEmpty() || !getLongDescription().trim().isEmpty();
    }

    public String getImageUrl() {
        return orEmpty(imageUrl);
    }

    /** The image for menu listings, or null to use {@link #getImageUrl()}. */
    public String getListingImageUrl() {
        return listingImageUrl;
    }

    /** A colour as "#RRGGBB", or empty. */
    public String getBackgroundColor() {
        return orEmpty(backgroundColor);
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isAvailable() {
        return available;
    }

    /** Whether it can be put in the basket now: while it is available. */
    public boolean isOrderable() {
        return available;
    }

    /** Available products are listed plainly; unavailable ones are struck through. */
    public boolean hidesPriceStrikeThrough() {
        return available;
    }

    public boolean isTaxable() {
        return taxable;
    }

    /** Position among recent orders (lower first), or null. */
    public Integer getRank() {
        return rank;
    }

    /** A product without variants: the menu prices it by itself. */
    public boolean isSimple() {
        // An empty variant list counts the same as null.
        return variants == null || variants.isEmpty();
    }

    /** A product with choices to make (variants or modifiers): it is ordered through its details. */
    public boolean hasChoices() {
        // Reads modifiers through the getter, so a null list counts as empty. Example: variants
        // null with one modifier gives true; variants null with modifiers null gives false.
        return !isSimple() || !getModifiers().isEmpty();
    }

    /** Nothing to choose: quick add and re-order add it as it is. */
    public boolean hasNoChoices() {
        return !hasChoices();
    }

    /** The products this one is offered as, or null. */
    public List<Product> getVariants() {
        return variants;
    }

    public List<ProductModifier> getModifiers() {
        return orEmpty(modifiers);
    }

    public List<TagCategory> getTags() {
        return orEmpty(tags);
    }

    public List<Allergen> getAllergens() {
        return orEmpty(allergens);
    }

    public List<ProductNutritionInformation> getNutritionInformation() {
        return orEmpty(nutritionInformation);
    }

    /** How the product is pictured from its modifier choices, or null when it has a plain image. */
    public CustomVisualisation getCustomVisualisation() {
        return customVisualisation;
    }

    @Override
    public Product clone() {
        // Goes through the copy constructor rather than Object.clone, so the lists are fresh and
        // Product needn't implement Cloneable.
        return new Product(this);
    }

    public Builder toBuilder() {
        // The builder changes its own copy, so no setter call touches the original.
        return new Builder(new Product(this));
    }

    /** Builds a changed copy of a product (see {@link #toBuilder()}). */
    public static final class Builder {
        private final Product product;

        Builder(Product product) {
            this.product = product;
        }

        public Builder groupName(String groupName) {
            product.groupName = groupName;
            return this;
        }

        public Builder taxable(boolean taxable) {
            product.taxable = taxable;
            return this;
        }

        public Builder price(double price) {
            product.price = price;
            return this;
        }

        public Builder modifiers(List<ProductModifier> modifiers) {
            // These setters store the list passed in. build then copies it, so the built product
            // doesn't share the caller's list object.
            product.modifiers = modifiers;
            return this;
        }

        public Builder variants(List<Product> variants) {
            product.variants = variants;
            return this;
        }

        public Builder quantity(double quantity) {
            product.quantity = quantity;
            return this;
        }

        public Builder available(boolean available) {
            product.available = available;
            return this;
        }

        public Product build() {
            // Each build returns a fresh copy, so one builder can build several products and later
            // setter calls don't change products already built.
            return new Product(product);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product other = (Product) o;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // This matches the boxed Double hashing in hashCode.
        return Double.compare(price, other.price) == 0 && Double.compare(quantity, other.quantity) == 0
                && available == other.available && taxable == other.taxable
                && Objects.equals(id, other.id) && Objects.equals(categoryId, other.categoryId)
                && Objects.equals(title, other.title) && Objects.equals(name, other.name)
                && Objects.equals(groupName, other.groupName) && Objects.equals(analyticsName, other.analyticsName)
                && Objects.equals(shortDescription, other.shortDescription)
                && Objects.equals(longDescription, other.longDescription)
                && Objects.equals(imageUrl, other.imageUrl) && Objects.equals(listingImageUrl, other.listingImageUrl)
                && Objects.equals(backgroundColor, other.backgroundColor) && Objects.equals(rank, other.rank)
                && Objects.equals(modifiers, other.modifiers) && Objects.equals(tags, other.tags)
                && Objects.equals(allergens, other.allergens)
                && Objects.equals(nutritionInformation, other.nutritionInformation)
                && Objects.equals(variants, other.variants);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal products hash alike. Lists hash by
        // their elements, so changing a list in place changes the hash of a product already held
        // in a hash set.
        return Objects.hash(id, categoryId, title, name, groupName, analyticsName, shortDescription,
                longDescription, imageUrl, listingImageUrl, backgroundColor, price, quantity, available,
                taxable, rank, modifiers, tags, allergens, nutritionInformation, variants);
    }

    @Override
    public String toString() {
        // Shows only a few scalar fields, which keeps log lines short.
        return "Product(id=" + id + ", categoryId=" + categoryId + ", title=" + title + ", price=" + price
                + ", quantity=" + quantity + ", available=" + available + ")";
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /** Written whole, as its Serializable form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializing the whole object includes the nested lists, so the SDK model objects in them
        // must be Serializable as well, or writing fails with an exception. The flags are not
        // used.
        dest.writeSerializable(this);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            // Reads back the object that writeToParcel wrote; the cast holds only for parcels
            // written by this class.
            return (Product) source.readSerializable();
        }

        @Override
        public Product[] newArray(int size) {
            // Sized for Parcelable arrays; the entries start as null.
            return new Product[size];
        }
    };
}
