// Stand-in for the torbetix access checkout SDK's CardBrand: the card scheme that the typed card
// number belongs to.
package com.torbetix.access.checkout.client.validation.model;

public final class CardBrand {

    private final String name;

    public CardBrand(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
