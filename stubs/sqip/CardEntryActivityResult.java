// Stand-in for Square In-App Payments SDK's CardEntryActivityResult (com.squareup.sdk.in-app-payments):
// the outcome of card entry, the card details or a cancellation.
package sqip;

public final class CardEntryActivityResult {
    private final CardDetails successValue;

    private CardEntryActivityResult(CardDetails successValue) {
        this.successValue = successValue;
    }

    static CardEntryActivityResult success(CardDetails details) {
        return new CardEntryActivityResult(details);
    }

    static CardEntryActivityResult canceled() {
        return new CardEntryActivityResult(null);
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    public boolean isCanceled() {
        return successValue == null;
    }

    /** @throws IllegalStateException for a cancellation. */
    public CardDetails getSuccessValue() {
        if (successValue == null) {
            throw new IllegalStateException("Card entry was canceled");
        }
        return successValue;
    }
}
