// Stand-in for the backend SDK's banner size (com.ssmctech.peppersdk.model.view): how wide a
// module's banners are, given as how many fit across the screen.
package com.ssmctech.peppersdk.model.view;

public enum BannerSize {
    SINGLE(1),
    DOUBLE(2),
    FAVOURITE(1),
    FAVOURITE_LISTING(2);

    private final int itemsPerWidth;

    BannerSize(int itemsPerWidth) {
        this.itemsPerWidth = itemsPerWidth;
    }

    public int getItemsPerWidth() {
        return itemsPerWidth;
    }
}
