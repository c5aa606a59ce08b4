// Stand-in for the backend SDK's v4 menu product (com.ssmctech.peppersdk.model.menu): what a venue
// sells in a category: title, descriptions, image, price, availability, sort, modifiers, dietary
// tags, allergens and nutrition. The backend prices orders from it.
package com.ssmctech.peppersdk.model.menu;

import java.util.List;

public class MenuV4Product {

    private String id;
    private String title;
    private String shortDescription;
    private String longDescription;
    private String imageUrl;
    private double price;
    private boolean available = true;
    private Integer sort;
    private List<ProductModifier> modifiers;
    private List<TagCategory> tags;
    private List<Allergen> allergens;
    private List<ProductNutritionInformation> nutrition;

    public MenuV4Product() {
    }

    public MenuV4Product(String id, String title, String shortDescription, String longDescription, String imageUrl,
                         double price, boolean available, Integer sort, List<ProductModifier> modifiers,
                         List<TagCategory> tags, List<Allergen> allergens, List<ProductNutritionInformation> nutrition) {
        this.id = id;
        this.title = title;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.imageUrl = imageUrl;
        this.price = price;
        this.available = available;
        this.sort = sort;
        this.modifiers = modifiers;
        this.tags = tags;
        this.allergens = allergens;
        this.nutrition = nutrition;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getShortDescription() { return shortDescription; }

    public String getLongDescription() { return longDescription; }

    public String getImageUrl() { return imageUrl; }

    public double getPrice() { return price; }

    public boolean isAvailable() { return available; }

    public Integer getSort() { return sort; }

    public List<ProductModifier> getModifiers() { return modifiers; }

    public List<TagCategory> getTags() { return tags; }

    public List<Allergen> getAllergens() { return allergens; }

    public List<ProductNutritionInformation> getNutritionInformation() { return nutrition; }
}
