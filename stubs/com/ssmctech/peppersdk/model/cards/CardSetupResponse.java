// Stand-in for the backend SDK's card-setup answer (com.ssmctech.peppersdk.model.cards): what the
// tenant's card provider needs before a card form can register a card; for Stripe, a setup
// intent's client secret.
package com.ssmctech.peppersdk.model.cards;

public class CardSetupResponse {

    public static class StripeCardSetupResponse {

        private String setupIntentClientSecret;

        public StripeCardSetupResponse() {
        }

        public StripeCardSetupResponse(String setupIntentClientSecret) {
            this.setupIntentClientSecret = setupIntentClientSecret;
        }

        public String getSetupIntentClientSecret() {
            return setupIntentClientSecret;
        }
    }

    private StripeCardSetupResponse stripe;

    public CardSetupResponse() {
    }

    public CardSetupResponse(StripeCardSetupResponse stripe) {
        this.stripe = stripe;
    }

    /** The Stripe setup, or null when the tenant does not use Stripe. */
    public StripeCardSetupResponse getStripe() {
        return stripe;
    }
}
