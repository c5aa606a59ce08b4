// Stand-in for the backend SDK's favourite item (com.ssmctech.peppersdk.model.favourites): a
// product the user marked as a favourite at a venue, by product, category and venue id.
package com.ssmctech.peppersdk.model.favourites;

public class FavouriteItem {

    private String productId;
    private String categoryId;
    private String locationId;

    public FavouriteItem() {
    }

    public FavouriteItem(String productId, String categoryId, String locationId) {
        this.productId = productId;
        this.categoryId = categoryId;
        this.locationId = locationId;
    }

    public String getProductId() {
        return productId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getLocationId() {
        return locationId;
    }
}
