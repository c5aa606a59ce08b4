// Stand-in for the backend SDK's server payments (part of its in-memory server,
// client.session.backend): the user's registered card (one at a time) and its auto top-up, card set-up
// secrets and client tokens for the providers' card forms, the device-data JWT for 3-D Secure, the
// prepaid balance and its top-ups, gifts of credit, and taking a payment (balance, registered card,
// one-off card details, Google Pay or pay by bank) with a 3-D Secure challenge above the tenant's
// threshold for the providers that run one.
package client.session.backend;

import com.ssmctech.peppersdk.model.cards.AddCardRequest;
import com.ssmctech.peppersdk.model.cards.Card;
import com.ssmctech.peppersdk.model.cards.CardSetupResponse;
import com.ssmctech.peppersdk.model.cards.ClientToken;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.events.ActionDisplayMetadata;
import com.ssmctech.peppersdk.model.gift.CreateGiftResponse;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.TorbetixDeviceDataCollectionInfo;
import com.ssmctech.peppersdk.model.topup.TopupResponse;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import providers.CardVault;

public final class Payments {

    static final String BALANCE = "BALANCE";
    static final String CARD = "CARD";
    static final String GOOGLE_PAY = "GOOGLE_PAY";
    static final String PAY_BY_BANK = "PAY_BY_BANK";
    static final String FREE = "FREE";
    static final String SETTLED = "SETTLED";
    static final String REFUNDED = "REFUNDED";

    private final Backend backend;
    private final byte[] jwtKey;

    Payments(Backend backend) {
        this.backend = backend;
        this.jwtKey = new byte[32];
        backend.random.nextBytes(jwtKey);
    }

    /** How a request offers to pay: a Google Pay token, a pay-by-bank token or one-off payment details. */
    static final class Means {
        final String googlePayToken;
        final String payByBankToken;
        final Object details;

        Means(String googlePayToken, String payByBankToken, Object details) {
            this.googlePayToken = blank(googlePayToken) ? null : googlePayToken;
            this.payByBankToken = blank(payByBankToken) ? null : payByBankToken;
            this.details = details;
        }

        boolean offered() {
            return googlePayToken != null || payByBankToken != null || details != null;
        }
    }

    // ---- cards

    /** Registers the card the user entered (it replaces any earlier one). */
    public Card addCard(Caller caller, AddCardRequest request) {
        State.UserRec user = backend.requireUser(caller);
        if (request == null || request.getProvider() == null) {
            throw Errors.badRequest("The card's provider is missing");
        }
        String methodType = blank(request.getMethodType()) ? CARD : request.getMethodType().toUpperCase(Locale.ROOT);
        String token = !blank(request.getToken()) ? request.getToken() : !blank(request.getCardId()) ? request.getCardId() : request.getClientToken();
        // What the app leaves out is asked of the provider that made the token.
        String[] known = CardVault.find(token);
        String type = sentOrKnown(request.getType(), known, 0);
        String last4 = sentOrKnown(request.getLast4(), known, 1);
        String expires = sentOrKnown(request.getExpires(), known, 2);
        if (CARD.equals(methodType)) {
            if (last4 == null || !last4.matches("\\d{4}")) {
                throw Errors.unprocessable("The card number is not valid");
            }
            YearMonth expiry = parseExpiry(expires);
            if (expiry == null) {
                throw Errors.unprocessable("The expiry date is not valid");
            }
            if (expiry.isBefore(YearMonth.from(backend.now().atZone(ZoneOffset.UTC)))) {
                throw Errors.unprocessable("The card has expired");
            }
            if (blank(type)) {
                throw Errors.unprocessable("The card type is missing");
            }
        }
        if (blank(token)) {
            throw Errors.unprocessable("The card has no token from " + request.getProvider());
        }
        State.CardRec card = new State.CardRec();
        card.id = "card_" + backend.randomHex(8);
        card.methodType = methodType;
        card.type = type == null ? null : type.toUpperCase(Locale.ROOT);
        card.last4 = last4;
        card.expires = expires;
        card.provider = request.getProvider().name();
        card.token = token;
        user.card = card;
        return Accounts.toCard(card);
    }

    public void removeCard(Caller caller, String cardId) {
        State.UserRec user = backend.requireUser(caller);
        if (user.card == null || !user.card.id.equals(cardId)) {
            throw Errors.notFound("No card " + cardId);
        }
        user.card = null;
    }

    /** What the tenant's provider needs before a card form can register a card (Stripe: a set-up intent). */
    public CardSetupResponse cardSetup(Caller caller) {
        backend.requireUser(caller);
        if (!"STRIPE".equals(backend.seed.paymentProvider)) {
            return new CardSetupResponse(null);
        }
        // The set-up intent ID and its client secret are random hex made here and kept only in
        // this backend's state, whereas Stripe issues real set-up intents from its API, so a
        // Stripe card form given this secret cannot confirm with Stripe.
        String intent = "seti_" + backend.randomHex(12);
        backend.state.setupIntents.add(intent);
        return new CardSetupResponse(new CardSetupResponse.StripeCardSetupResponse(intent + "_secret_" + backend.randomHex(12)));
    }

    /** A client token for a drop-in card form (Braintree): base64 JSON with an authorization fingerprint. */
    public ClientToken clientToken(Caller caller, String provider) {
        State.UserRec user = backend.requireUser(caller);
        if (!"BRAINTREE".equalsIgnoreCase(provider)) {
            throw Errors.unprocessable("No client tokens for " + provider);
        }
        // The token is put together here, with the environment always set to sandbox and a random
        // authorization fingerprint, whereas Braintree issues real client tokens from its gateway,
        // so a Braintree drop-in form cannot use this one to reach Braintree.
        String json = "{\"version\":2,\"environment\":\"sandbox\",\"merchantId\":\"" + backend.seed.tenantId
                + "\",\"customerId\":\"" + user.id + "\",\"authorizationFingerprint\":\"" + backend.randomHex(20) + "\"}";
        return new ClientToken(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** A signed JWT (HS256, ten minutes) with which the app opens a 3-D Secure device-data session. */
    public TorbetixDeviceDataCollectionInfo deviceDataCollection(Caller caller) {
        State.UserRec user = backend.requireUser(caller);
        long now = backend.now().getEpochSecond();
        String header = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}";
        String claims = "{\"iss\":\"" + backend.seed.tenantId + "\",\"OrgUnitId\":\"" + backend.seed.tenantId
                + "\",\"jti\":\"" + backend.newId() + "\",\"ReferenceId\":\"" + backend.randomHex(16)
                + "\",\"sub\":\"" + user.id + "\",\"iat\":" + now + ",\"exp\":" + (now + 600) + "}";
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        return new TorbetixDeviceDataCollectionInfo(unsigned + "." + encoder.encodeToString(sign(unsigned)));
    }

    /** Switches the registered card's auto top-up: when the balance falls below threshold, amount is added. */
    public void setAutoTopUp(Caller caller, String cardId, boolean enabled, int threshold, int amount) {
        State.UserRec user = backend.requireUser(caller);
        if (user.card == null || !user.card.id.equals(cardId)) {
            throw Errors.notFound("No card " + cardId);
        }
        if (enabled && (amount <= 0 || amount > backend.seed.maxTopUp || threshold < 0)) {
            throw Errors.unprocessable("The auto top-up amount is not valid");
        }
        user.card.autoTopUp = enabled;
        user.card.autoTopUpThreshold = Money.of(threshold);
        user.card.autoTopUpAmount = amount;
    }

    // ---- balance and gifts

    /** Adds amount (currency units) to the balance, paid with the nonce given or else the registered card. */
    public TopupResponse topUp(Caller caller, int amount, String nonce) {
        State.UserRec user = backend.requireUser(caller);
        if (amount <= 0 || amount > backend.seed.maxTopUp) {
            throw Errors.unprocessable("Top-ups are from 1 to " + backend.seed.maxTopUp);
        }
        State.PaymentRec payment = chargeCard(user, Money.of(amount), Money.ZERO, new Means(null, null, nonce), null, false);
        user.balance = user.balance.add(Money.of(amount));
        backend.history().record(user, Action.ActionType.TYPE_TOPUP, Money.of(amount), null, null, payment.id, "TOPUP", null,
                new ActionDisplayMetadata(null, 0, "Balance top-up", null, payment.cardBrand, payment.cardLast4));
        return new TopupResponse(payment.id, amount, user.balance.doubleValue());
    }

    /**
     * Buys a gift of credit with the registered card; its code is sent to the recipient (an
     * e-mail address or phone number) when one is given, and redeemed like a voucher.
     */
    public CreateGiftResponse createGift(Caller caller, String recipient, int amount) {
        State.UserRec user = backend.requireUser(caller);
        if (amount <= 0 || amount > backend.seed.maxTopUp) {
            throw Errors.unprocessable("Gifts are from 1 to " + backend.seed.maxTopUp);
        }
        String[] to = blank(recipient) ? null : backend.accounts().normalise(recipient, null);
        State.PaymentRec payment = chargeCard(user, Money.of(amount), Money.ZERO, new Means(null, null, null), null, false);
        State.GiftRec gift = new State.GiftRec();
        gift.id = backend.newId();
        gift.code = "GIFT-" + backend.randomCode(4) + "-" + backend.randomCode(4);
        gift.amount = amount;
        gift.fromUserId = user.id;
        gift.recipient = to == null ? null : to[0];
        gift.createdAt = backend.now();
        backend.state.gifts.put(gift.code, gift);
        String value = Money.format(Money.of(amount), backend.seed.currency);
        if (to != null) {
            backend.send(Accounts.EMAIL.equals(to[1]) ? "EMAIL" : "SMS", to[0], "GIFT",
                    Accounts.displayName(user) + " sent you a gift",
                    Accounts.displayName(user) + " sent you " + value + " to spend at " + backend.seed.tenantName
                            + ". Redeem the code " + gift.code + " in the app.", gift.code);
        }
        backend.history().record(user, Action.ActionType.TYPE_PURCHASE, Money.of(amount), null, null, payment.id, "GIFT",
                Map.of("giftCode", gift.code), new ActionDisplayMetadata(null, 0, "Gift of " + value, null,
                        payment.cardBrand, payment.cardLast4));
        return new CreateGiftResponse(gift.id, gift.code, amount);
    }

    // ---- taking payments (for orders)

    /**
     * Takes amount (tip included) from the user in the tenant's payment mode: the balance when it is
     * prepaid, else the means offered or the registered card.
     */
    State.PaymentRec charge(State.UserRec user, BigDecimal amount, BigDecimal tip, Means means, ThreeDSClientAuth auth) {
        if (amount.signum() <= 0) {
            return payment(user, Money.ZERO, Money.ZERO, FREE, null, null, null);
        }
        if ("PREPAY".equals(backend.seed.paymentMode) && !means.offered()) {
            if (user.balance.compareTo(amount) < 0) {
                throw Errors.unprocessable("Your balance of " + Money.format(user.balance, backend.seed.currency)
                        + " is too low; top up first");
            }
            user.balance = user.balance.subtract(amount);
            State.PaymentRec payment = payment(user, amount, tip, BALANCE, null, null, null);
            autoTopUp(user);
            return payment;
        }
        return chargeCard(user, amount, tip, means, auth, true);
    }

    /** Gives a payment back: to the balance when it came from there. */
    void refund(State.UserRec user, State.PaymentRec payment) {
        if (!SETTLED.equals(payment.status)) {
            return;
        }
        payment.status = REFUNDED;
        if (BALANCE.equals(payment.method) && user != null) {
            user.balance = user.balance.add(payment.amount);
        }
    }

    private State.PaymentRec chargeCard(State.UserRec user, BigDecimal amount, BigDecimal tip, Means means,
                                        ThreeDSClientAuth auth, boolean threeDS) {
        if (means.googlePayToken != null) {
            return payment(user, amount, tip, GOOGLE_PAY, "GOOGLE_PAY", null, means.googlePayToken);
        }
        if (means.payByBankToken != null) {
            return payment(user, amount, tip, PAY_BY_BANK, null, null, means.payByBankToken);
        }
        if (means.details == null && user.card == null) {
            throw Errors.unprocessable("Add a payment card first");
        }
        if (threeDS) {
            checkThreeDS(user, amount, auth);
        }
        String brand = user.card == null ? null : user.card.type;
        String last4 = user.card == null ? null : user.card.last4;
        String token = means.details instanceof String ? (String) means.details : user.card == null ? null : user.card.token;
        return payment(user, amount, tip, CARD, brand, last4, token);
    }

    private State.PaymentRec payment(State.UserRec user, BigDecimal amount, BigDecimal tip, String method, String brand,
                                     String last4, String token) {
        State.PaymentRec payment = new State.PaymentRec();
        payment.id = backend.newId();
        payment.userId = user.id;
        payment.amount = amount;
        payment.tip = tip;
        payment.method = method;
        payment.cardBrand = brand;
        payment.cardLast4 = last4;
        payment.token = token;
        payment.at = backend.now();
        // Every payment is settled as soon as it is recorded, and no processor is called, so a
        // card, Google Pay or pay-by-bank token is never declined here, whereas a real processor
        // can refuse a charge.
        payment.status = SETTLED;
        return payment;
    }

    /** Tops the balance up from the registered card when auto top-up is on and the balance is low. */
    void autoTopUp(State.UserRec user) {
        State.CardRec card = user.card;
        if (card == null || !card.autoTopUp || card.autoTopUpAmount <= 0 || user.balance.compareTo(card.autoTopUpThreshold) >= 0) {
            return;
        }
        BigDecimal amount = Money.of(card.autoTopUpAmount);
        State.PaymentRec payment = payment(user, amount, Money.ZERO, CARD, card.type, card.last4, card.token);
        user.balance = user.balance.add(amount);
        backend.history().record(user, Action.ActionType.TYPE_TOPUP, amount, null, null, payment.id, "TOPUP",
                Map.of("auto", "true"), new ActionDisplayMetadata(null, 0, "Automatic top-up", null, card.type, card.last4));
    }

    /**
     * Card payments from the threshold up need 3-D Secure with providers that run it on the server
     * (Stripe, Torbetix): without client authentication the answer is E-ORD-0354 with the challenge;
     * with it, the authentication must be the one issued for this user and amount.
     */
    private void checkThreeDS(State.UserRec user, BigDecimal amount, ThreeDSClientAuth auth) {
        String provider = backend.seed.paymentProvider;
        if (!("STRIPE".equals(provider) || "TORBETIX".equals(provider)) || amount.compareTo(backend.seed.threeDSThreshold) < 0) {
            return;
        }
        if (auth == null) {
            State.ChallengeRec challenge = new State.ChallengeRec();
            challenge.userId = user.id;
            challenge.amount = amount;
            Map<String, Object> data = new LinkedHashMap<>();
            if ("STRIPE".equals(provider)) {
                challenge.reference = "pi_" + backend.randomHex(12);
                data.put("stripe", Map.of("paymentIntentClientSecret", challenge.reference + "_secret_" + backend.randomHex(12)));
            } else {
                challenge.reference = "3ds_" + backend.randomHex(12);
                String payload = Base64.getEncoder().encodeToString(("{\"amount\":\"" + amount.toPlainString()
                        + "\",\"currency\":\"" + backend.seed.currency + "\"}").getBytes(StandardCharsets.UTF_8));
                data.put("torbetix", Map.of("challenge", Map.of("reference", challenge.reference, "payload", payload)));
            }
            backend.state.challenges.put(challenge.reference, challenge);
            throw Errors.threeDSRequired(data);
        }
        String reference = auth.getPaymentIntentId() != null ? auth.getPaymentIntentId() : auth.getProcessorTransactionId();
        State.ChallengeRec challenge = reference == null ? null : backend.state.challenges.get(reference);
        if (challenge == null || challenge.used || !challenge.userId.equals(user.id) || !Money.same(challenge.amount, amount)) {
            throw Errors.unprocessable("3-D Secure authentication failed");
        }
        challenge.used = true;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "MMYY" or "MM/YY" as a month, or null. */
    private static YearMonth parseExpiry(String expires) {
        if (expires == null) {
            return null;
        }
        String digits = expires.replace("/", "").trim();
        if (!digits.matches("\\d{4}")) {
            return null;
        }
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        return month < 1 || month > 12 ? null : YearMonth.of(year, month);
    }

    private static String sentOrKnown(String sent, String[] known, int index) {
        return !blank(sent) || known == null ? sent : known[index];
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
