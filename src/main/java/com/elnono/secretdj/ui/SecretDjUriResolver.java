/*
 * Returns an item's thumb exactly as the service sent it, and throws NullPointerException when the
 * item's data is null.
 */
package com.elnono.secretdj.ui;

import com.elnono.secretdj.api.model.common.ItemsItem;

/**
 * Finds the images the "now playing" views load for the service's items.
 */
public class SecretDjUriResolver {

    /**
     * The song's thumbnail address, as the service gives it.
     */
    public String getSongThumbUri(ItemsItem itemsItem) {
        return itemsItem.data.thumb;
    }
}
