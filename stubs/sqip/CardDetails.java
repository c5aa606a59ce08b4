// Stand-in for Square In-App Payments SDK's CardDetails (com.squareup.sdk.in-app-payments): the
// nonce made for an entered card, with the card's displayable details.
package sqip;

public final class CardDetails {
    private final String nonce;
    private final Card card;

    CardDetails(String nonce, Card card) {
        this.nonce = nonce;
        this.card = card;
    }

    public String getNonce() {
        return nonce;
    }

    public Card getCard() {
        return card;
    }
}
