// Stand-in for the torbetix access checkout SDK's SessionClient (sdk.checkout.access.core): where the
// real one posts the card to the payment service, this one checks the card as the service would
// (Luhn and scheme length, expiry not past, CVC length), makes the session locally and keeps the card
// it stands for in the provider stand-in's CardVault.
package sdk.checkout.access.core.session.client;

import com.torbetix.access.checkout.client.api.exception.AccessCheckoutException;
import com.torbetix.access.checkout.client.session.model.CardDetails;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import providers.CardVault;

import sdk.checkout.access.core.callback.SessionListener;
import sdk.checkout.access.core.session.client.request.SessionRequestInfo;
import sdk.checkout.access.core.session.client.response.SessionResponse;
import sdk.checkout.access.core.validation.CardRules;

public final class SessionClient {

    public SessionClient() {
    }

    /** Answers on the calling thread, with either an error or a response. */
    public void execute(SessionRequestInfo request, SessionListener<SessionResponse> listener) {
        CardDetails card = request.getCardDetails();
        List<String> problems = new ArrayList<>();
        if (request.getBaseUrl() == null || request.getBaseUrl().trim().isEmpty()) {
            problems.add("no base URL");
        }
        if (request.getMerchantId() == null || request.getMerchantId().trim().isEmpty()) {
            problems.add("no merchant id");
        }
        if (request.getSessionType() == null) {
            problems.add("no session type");
        }
        if (card == null) {
            problems.add("no card details");
        } else {
            if (!CardRules.isValidPan(card.getPan())) problems.add("card number is not valid");
            if (!CardRules.isValidExpiry(card.getExpiryDate())) problems.add("expiry date is not valid");
            if (!CardRules.isValidCvc(card.getCvc(), card.getPan())) problems.add("cvc is not valid");
        }
        if (!problems.isEmpty()) {
            listener.onResult(new AccessCheckoutException("Session request rejected: " + String.join(", ", problems)), null);
            return;
        }

        int[] expiry = CardRules.parseExpiry(card.getExpiryDate());
        String material = request.getMerchantId() + '|' + request.getSessionType().name() + '|'
                + CardRules.digits(card.getPan()) + '|' + expiry[0] + '/' + expiry[1] + '|' + card.getCvc();
        String sessionId = sessionId(material);
        CardRules.Brand brand = CardRules.brandOf(card.getPan());
        CardVault.keep(sessionId, brand == null ? null : brand.brandName, card.getPan(), expiry[0], expiry[1]);
        String base = request.getBaseUrl().trim().replaceAll("/+$", "");
        String href = base + "/sessions/" + request.getSessionType().name().toLowerCase(Locale.ROOT) + "/" + sessionId;
        listener.onResult(null, new SessionResponse(request.getSessionType(), href));
    }

    /** An opaque id: a SHA-256 digest of the request, shaped as five dash-separated hex groups. */
    private static String sessionId(String material) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(material.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format(Locale.ROOT, "%02x", digest[i]));
        }
        return hex.substring(0, 8) + '-' + hex.substring(8, 12) + '-' + hex.substring(12, 16) + '-'
                + hex.substring(16, 20) + '-' + hex.substring(20, 32);
    }
}
