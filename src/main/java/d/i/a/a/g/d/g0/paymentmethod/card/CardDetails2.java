/*
 * Immutable value holder for card details: display strings, identifier and token strings, and the
 * CardProvider the card belongs to. Only provider is required, and it is checked at construction;
 * every other field may be null. Equality, hashing and toString cover all ten fields, so two
 * instances match only when every field, tokens included, is equal. A second constructor lets
 * callers drop the last three fields through a bit mask.
 */
package d.i.a.a.g.d.g0.paymentmethod.card;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardDetails2 {
    public final String last4;
    public final String type;
    public final String expires;
    public final String clientToken;
    public final CardProvider provider;
    public final String methodType;
    public final String consumerId;
    public final String consumerReference;
    public final String cardId;
    public final String token;

    public CardDetails2(String last4, String type, String expires, String clientToken, CardProvider provider, String methodType, String consumerId, String consumerReference, String cardId, String token) {
        // provider is the only field checked for null. A null here throws before any field is set,
        // while null values for the other nine fields are accepted and stored.
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.last4 = last4;
        this.type = type;
        this.expires = expires;
        this.clientToken = clientToken;
        this.provider = provider;
        this.methodType = methodType;
        this.consumerId = consumerId;
        this.consumerReference = consumerReference;
        this.cardId = cardId;
        this.token = token;
    }

    // Default-arguments constructor: mask bits 7..9 leave consumerReference, cardId and token null.
    public CardDetails2(String last4, String type, String expires, String clientToken, CardProvider provider, String methodType, String consumerId, String consumerReference, String cardId, String token, int mask, DefaultConstructorMarker marker) {
        // Example: mask 384 is 128 plus 256, so consumerReference and cardId become null while
        // token keeps the value passed in. Other bits are ignored, so the first seven arguments
        // always pass through unchanged.
        this(last4, type, expires, clientToken, provider, methodType, consumerId, (mask & 128) != 0 ? null : consumerReference, (mask & 256) != 0 ? null : cardId, (mask & 512) != 0 ? null : token);
    }

    public final String getLast4() {
        return this.last4;
    }

    public final String getType() {
        return this.type;
    }

    public final String getExpires() {
        return this.expires;
    }

    public final String getClientToken() {
        return this.clientToken;
    }

    public final CardProvider getProvider() {
        return this.provider;
    }

    public final String getMethodType() {
        return this.methodType;
    }

    public final String getConsumerId() {
        return this.consumerId;
    }

    public final String getConsumerReference() {
        return this.consumerReference;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getToken() {
        return this.token;
    }


    /**
     * JUDO's label is "TALRONO", while every other constant's label equals its name. Code matching
     * by name() and by label therefore disagrees for that one provider.
     */
    public enum CardProvider {
        STRIPE("STRIPE"),
        JUDO("TALRONO"),
        BRAINTREE("BRAINTREE"),
        SQUARE("SQUARE"),
        TORBETIX("TORBETIX");
        
        /**
         * Set once per constant by the private constructor. The enum has no lookup from a label
         * back to its constant.
         */
        public final String label;

        private CardProvider(String label) {
            this.label = label;
        }
    }
    /**
     * Compares all ten fields with null-tolerant equality. provider is compared with equals, which
     * for enum constants means identity.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardDetails2)) {
            return false;
        }
        CardDetails2 card = (CardDetails2) other;
        if (Intrinsics.areEqual(this.last4, card.last4) && Intrinsics.areEqual(this.type, card.type) && Intrinsics.areEqual(this.expires, card.expires) && Intrinsics.areEqual(this.clientToken, card.clientToken) && Intrinsics.areEqual(this.provider, card.provider) && Intrinsics.areEqual(this.methodType, card.methodType) && Intrinsics.areEqual(this.consumerId, card.consumerId) && Intrinsics.areEqual(this.consumerReference, card.consumerReference) && Intrinsics.areEqual(this.cardId, card.cardId) && Intrinsics.areEqual(this.token, card.token)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the ten fields in declaration order with a multiplier of 31, using 0 for a null
        // field. Example: if only last4 is set, with hash h, the result is h times 31 to the ninth
        // power, wrapping on int overflow.
        int result = ((((((((((((((((((this.last4 != null ? this.last4.hashCode() : 0) * 31) + (this.type != null ? this.type.hashCode() : 0)) * 31) + (this.expires != null ? this.expires.hashCode() : 0)) * 31) + (this.clientToken != null ? this.clientToken.hashCode() : 0)) * 31) + (this.provider != null ? this.provider.hashCode() : 0)) * 31) + (this.methodType != null ? this.methodType.hashCode() : 0)) * 31) + (this.consumerId != null ? this.consumerId.hashCode() : 0)) * 31) + (this.consumerReference != null ? this.consumerReference.hashCode() : 0)) * 31) + (this.cardId != null ? this.cardId.hashCode() : 0)) * 31) + (this.token != null ? this.token.hashCode() : 0);
        return result;
    }

    public String toString() {
        // The text begins with the label AbstractCard rather than CardDetails2 and lists all ten
        // fields in declaration order, printing null for absent ones. provider prints its enum
        // name, not its label.
        return "AbstractCard(last4=" + this.last4 + ", type=" + this.type + ", expires=" + this.expires + ", clientToken=" + this.clientToken + ", provider=" + this.provider + ", methodType=" + this.methodType + ", consumerId=" + this.consumerId + ", consumerReference=" + this.consumerReference + ", cardId=" + this.cardId + ", token=" + this.token + ')';
    }
}
