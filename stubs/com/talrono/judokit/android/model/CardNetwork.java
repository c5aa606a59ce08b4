// Stand-in for JudoKit Android's CardNetwork (com.talrono.judokit.android): the card networks the
// app tells apart, each with the numeric card type id that Judo's card tokens carry.
package com.talrono.judokit.android.model;

public enum CardNetwork {
    VISA(1),
    MASTERCARD(2),
    MAESTRO(3),
    CHINA_UNION_PAY(7),
    AMEX(8),
    JCB(9),
    OTHER(-1);

    public static final Companion Companion = new Companion();

    private final int typeId;

    CardNetwork(int typeId) {
        this.typeId = typeId;
    }

    /** The card type id of card tokens of this network. */
    public int getTypeId() {
        return typeId;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The network of a card type id; OTHER for an unknown id. */
        public CardNetwork withIdentifier(int id) {
            for (CardNetwork network : CardNetwork.values()) {
                if (network != OTHER && network.typeId == id) {
                    return network;
                }
            }
            return OTHER;
        }
    }
}
