// Stand-in for the backend SDK's server loyalty (part of its in-memory server,
// client.session.backend): the awards users hold (points, a stamp card, one-off rewards) and what
// they are worth on an order, points earned on purchases, physical stamps checked through a
// one-time nonce encrypted with the server's RSA key, vouchers and gift codes, referrals, and the
// causes awards can be given to.
package client.session.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.awards.AwardsResponse;
import com.ssmctech.peppersdk.model.causes.Cause;
import com.ssmctech.peppersdk.model.causes.CausesResponse;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.events.ActionDisplayMetadata;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.referal.ClaimReferalResponse;
import com.ssmctech.peppersdk.model.referal.CreateReferalResponse;
import com.ssmctech.peppersdk.model.settings.TenantSettings;
import com.ssmctech.peppersdk.model.stamps.ApplyStampCardEffectResponse;
import com.ssmctech.peppersdk.model.stamps.CreateStampNonceResponse;
import com.ssmctech.peppersdk.model.vouchers.VouchersResponse;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

public final class Loyalty {

    static final String POINTS = "POINTS";
    static final String STAMP_CARD = "STAMP_CARD";
    static final String PERCENT = "PERCENT";
    static final String FIXED = "FIXED";
    static final String FREE_ITEM = "FREE_ITEM";

    private static final double STAMP_TOLERANCE = 0.06;

    private final Backend backend;
    private KeyPair stampKeys;

    Loyalty(Backend backend) {
        this.backend = backend;
    }

    // ---- awards and causes

    /** The user's awards, highest priority first. */
    public AwardsResponse awards(Caller caller) {
        State.UserRec user = backend.requireUser(caller);
        List<Award> awards = new ArrayList<>();
        for (State.HeldAward held : user.awards.values()) {
            Seed.AwardData data = backend.seed.awards.get(held.awardId);
            if (data != null && (held.points > 0 || !isCustom(data))) {
                awards.add(data.toAward(held.points));
            }
        }
        awards.sort(Comparator.comparing((Award a) -> a.getPriority() == null ? Integer.MIN_VALUE : a.getPriority()).reversed());
        return new AwardsResponse(awards);
    }

    public CausesResponse causes(Caller caller) {
        List<Cause> causes = new ArrayList<>();
        for (Cause cause : backend.seed.causes) {
            causes.add(Json.copy(cause, Cause.class));
        }
        return new CausesResponse(causes);
    }

    /** Gives the user's points (or stamps, or rewards) on a donatable award to the cause. */
    public void donate(Caller caller, String awardId, String causeId) {
        State.UserRec user = backend.requireUser(caller);
        Seed.AwardData data = backend.seed.awards.get(awardId);
        if (data == null || !data.toAward(0).isDonationEnabled()) {
            throw Errors.unprocessable("This reward can't be donated");
        }
        if (backend.seed.causes.stream().noneMatch(cause -> cause.get_id().equals(causeId))) {
            throw Errors.notFound("No cause " + causeId);
        }
        State.HeldAward held = user.awards.get(awardId);
        if (held == null || held.points <= 0) {
            throw Errors.unprocessable("You have nothing on " + data.title() + " to donate");
        }
        backend.state.donations.merge(causeId, held.points, Integer::sum);
        held.points = 0;
    }

    // ---- referrals

    /** The user's own referral, made on first ask. */
    public CreateReferalResponse referral(Caller caller) {
        State.UserRec user = backend.requireUser(caller);
        if (!backend.venues().tenantSettings().isReferralEnabled()) {
            throw Errors.unprocessable("Referrals are not offered");
        }
        if (user.referralCode == null) {
            String code;
            do {
                code = backend.randomCode(6);
            } while (backend.state.referralCodes.containsKey(code));
            user.referralCode = code;
            backend.state.referralCodes.put(code, user.id);
        }
        return new CreateReferalResponse(user.id, user.referralCode);
    }

    /** Claims a friend's referral code once; the friend's stamp card gets the tenant's stamps per referee. */
    public ClaimReferalResponse claimReferral(Caller caller, String code) {
        State.UserRec user = backend.requireUser(caller);
        TenantSettings settings = backend.venues().tenantSettings();
        if (!settings.isReferralEnabled()) {
            throw Errors.unprocessable("Referrals are not offered");
        }
        String wanted = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        String referrerId = backend.state.referralCodes.get(wanted);
        if (referrerId == null) {
            throw Errors.notFound("The referral code " + wanted + " is not valid");
        }
        if (referrerId.equals(user.id)) {
            throw Errors.unprocessable("You can't use your own referral code");
        }
        if (user.referredBy != null) {
            throw Errors.conflict("You have already used a referral code");
        }
        user.referredBy = referrerId;
        int stamps = settings.getReferralSettings() == null ? 0 : settings.getReferralSettings().getStampsPerReferee();
        State.UserRec referrer = backend.state.users.get(referrerId);
        if (stamps > 0 && referrer != null && backend.seed.stampCardAwardId != null) {
            held(referrer, backend.seed.stampCardAwardId).points += stamps;
        }
        return new ClaimReferalResponse(wanted, referrerId);
    }

    // ---- vouchers and gifts

    /** Redeems a voucher code (its awards or stamps) or a gift code (its credit), once per user. */
    public VouchersResponse redeem(Caller caller, String code) {
        State.UserRec user = backend.requireUser(caller);
        String wanted = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        State.GiftRec gift = backend.state.gifts.get(wanted);
        if (gift != null) {
            if (gift.redeemedBy != null) {
                throw Errors.conflict("This gift has already been redeemed");
            }
            gift.redeemedBy = user.id;
            BigDecimal amount = Money.of(gift.amount);
            user.balance = user.balance.add(amount);
            String title = "Gift of " + Money.format(amount, backend.seed.currency);
            backend.history().record(user, Action.ActionType.TYPE_TOPUP, amount, null, null, gift.id, "GIFT_REDEEMED",
                    Map.of("code", gift.code), new ActionDisplayMetadata(null, 0, title, null, null, null));
            return new VouchersResponse(gift.code, title, Collections.emptyList());
        }
        Seed.VoucherData voucher = backend.seed.vouchers.get(wanted);
        if (voucher == null) {
            throw Errors.notFound("The code " + wanted + " is not valid");
        }
        LocalDate today = backend.now().atZone(java.time.ZoneOffset.UTC).toLocalDate();
        if (voucher.expires != null && today.isAfter(voucher.expires)) {
            throw Errors.unprocessable("This voucher expired on " + voucher.expires);
        }
        if (user.vouchersUsed.contains(voucher.code)) {
            throw Errors.conflict("You have already used this voucher");
        }
        int uses = backend.state.voucherUses.getOrDefault(voucher.code, 0);
        if (uses >= voucher.maxUses) {
            throw Errors.unprocessable("This voucher has been used up");
        }
        backend.state.voucherUses.put(voucher.code, uses + 1);
        user.vouchersUsed.add(voucher.code);
        List<Award> granted = new ArrayList<>();
        for (String awardId : voucher.awards) {
            State.HeldAward held = held(user, awardId);
            held.points += 1;
            granted.add(backend.seed.awards.get(awardId).toAward(held.points));
        }
        if (voucher.stamps > 0 && backend.seed.stampCardAwardId != null) {
            State.HeldAward card = held(user, backend.seed.stampCardAwardId);
            card.points += voucher.stamps;
            granted.add(backend.seed.awards.get(card.awardId).toAward(card.points));
        }
        backend.history().record(user, Action.ActionType.TYPE_PURCHASE, Money.ZERO, null, voucher.locationId, voucher.code, "REDEMPTION",
                Map.of("voucher", voucher.code), new ActionDisplayMetadata(null, 0, "Voucher: " + voucher.title, backend.seed.vatNumber, null, null));
        return new VouchersResponse(voucher.code, voucher.title, granted);
    }

    // ---- physical stamps

    /** A one-time nonce and the server's public key (X.509, PEM) to encrypt a stamp's touch points with. */
    public CreateStampNonceResponse stampNonce(Caller caller) {
        State.UserRec user = backend.requireUser(caller);
        State.NonceRec nonce = new State.NonceRec();
        nonce.nonce = backend.randomHex(16);
        nonce.userId = user.id;
        nonce.expires = backend.now().plus(Duration.ofSeconds(backend.seed.stampNonceSeconds));
        backend.state.stampNonces.put(nonce.nonce, nonce);
        String key = Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
        return new CreateStampNonceResponse("-----BEGIN RSA PUBLIC KEY-----\n" + key + "\n-----END RSA PUBLIC KEY-----", nonce.nonce);
    }

    /**
     * Applies a physical stamp to the user's stamp card: the stamp is the encrypted JSON
     * {"nonce", "coordinates"}, which must carry a fresh nonce of this user and the touch pattern of
     * one of the tenant's stamps. REWARD adds stamps (at most the tenant's per scan), REDEEM spends
     * full cards.
     */
    public ApplyStampCardEffectResponse applyStamp(Caller caller, String cardId, String encryptedStamp, int quantity, String effect) {
        State.UserRec user = backend.requireUser(caller);
        Seed.AwardData card = backend.seed.awards.get(cardId);
        if (card == null || !STAMP_CARD.equals(card.type)) {
            throw Errors.notFound("No stamp card " + cardId);
        }
        if (quantity < 1) {
            throw Errors.unprocessable("The quantity must be at least 1");
        }
        if (!"REWARD".equals(effect) && !"REDEEM".equals(effect)) {
            throw Errors.badRequest("Unknown stamp effect " + effect);
        }
        Seed.StampData stamp = readStamp(user, encryptedStamp);
        State.HeldAward held = held(user, cardId);
        Map<String, String> meta = new LinkedHashMap<>();
        meta.put("stamp", stamp.id);
        if ("REWARD".equals(effect)) {
            int added = Math.min(quantity, backend.seed.maxStampsPerScan);
            held.points += added;
            meta.put("stamps", String.valueOf(added));
            backend.history().record(user, Action.ActionType.TYPE_PURCHASE, Money.ZERO, "points", stamp.locationId, null,
                    "STAMP", meta, new ActionDisplayMetadata(null, 0, card.title() + ": stamp", null, null, null));
        } else {
            int needed = quantity * card.stampsPerCard;
            if (held.points < needed) {
                throw Errors.unprocessable("Collect " + needed + " stamps first");
            }
            held.points -= needed;
            meta.put("stamps", String.valueOf(needed));
            backend.history().record(user, Action.ActionType.TYPE_PURCHASE, Money.ZERO, "points", stamp.locationId, null,
                    "REDEMPTION", meta, new ActionDisplayMetadata(null, 0, "Redeemed: " + card.title(), null, null, null));
        }
        return new ApplyStampCardEffectResponse(card.toAward(held.points));
    }

    // ---- awards on orders (for Orders)

    /** What redeeming an award quantity times takes off an order and costs the user. */
    static final class Priced {
        final Seed.AwardData award;
        final int quantity;
        final BigDecimal value;
        final int cost;

        Priced(Seed.AwardData award, int quantity, BigDecimal value, int cost) {
            this.award = award;
            this.quantity = quantity;
            this.value = value;
            this.cost = cost;
        }
    }

    /** Prices the award on the lines (base: what they cost after other discounts); refuses what the user can't use. */
    Priced price(State.UserRec user, String awardId, int quantity, List<State.LineRec> lines, BigDecimal base) {
        if (user == null) {
            throw Errors.notLoggedIn();
        }
        Seed.AwardData data = backend.seed.awards.get(awardId);
        State.HeldAward held = data == null ? null : user.awards.get(awardId);
        if (held == null || held.points <= 0) {
            throw Errors.unprocessable("You don't hold the award " + awardId);
        }
        int qty = Math.max(1, quantity);
        int max = maxQuantity(data, held, lines, base);
        if (qty > max) {
            throw Errors.unprocessable(max == 0 ? data.title() + " can't be used on this order"
                    : data.title() + " can be used at most " + max + " times on this order");
        }
        BigDecimal value;
        int cost;
        switch (data.type) {
            case POINTS:
                value = data.unitValue.multiply(BigDecimal.valueOf(qty));
                cost = qty * data.unitPoints;
                break;
            case STAMP_CARD:
                value = cheapest(eligibleUnits(data, lines), qty);
                cost = qty * data.stampsPerCard;
                break;
            case PERCENT:
                value = Money.percent(base, data.percent);
                cost = 1;
                break;
            case FREE_ITEM:
                value = cheapest(eligibleUnits(data, lines), 1);
                cost = 1;
                break;
            default:
                value = data.value;
                cost = 1;
                break;
        }
        return new Priced(data, qty, Money.min(Money.round(value), base), cost);
    }

    /** The awards the user could redeem on these lines, each with the most it can be used and its worth then. */
    List<OrderV4Adjustment> available(State.UserRec user, List<State.LineRec> lines, BigDecimal base) {
        List<OrderV4Adjustment> result = new ArrayList<>();
        if (user == null) {
            return result;
        }
        for (State.HeldAward held : user.awards.values()) {
            Seed.AwardData data = backend.seed.awards.get(held.awardId);
            if (data == null || held.points <= 0) {
                continue;
            }
            int max = maxQuantity(data, held, lines, base);
            if (max > 0) {
                Priced priced = price(user, data.id, max, lines, base);
                result.add(new OrderV4Adjustment(null, data.id, OrderV4Adjustment.AdjustmentType.DISCOUNT, data.title(),
                        priced.value.negate().doubleValue(), max, false, false));
            }
        }
        return result;
    }

    void consume(State.UserRec user, Priced priced, State.PaymentRec payment) {
        State.HeldAward held = held(user, priced.award.id);
        held.points = Math.max(0, held.points - priced.cost);
        payment.awardsUsed.merge(priced.award.id, priced.cost, Integer::sum);
    }

    /** Gives back what a refunded payment used and takes back the points it earned. */
    void restore(State.UserRec user, State.PaymentRec payment) {
        for (Map.Entry<String, Integer> used : payment.awardsUsed.entrySet()) {
            held(user, used.getKey()).points += used.getValue();
        }
        payment.awardsUsed.clear();
        if (payment.pointsEarned > 0 && backend.seed.pointsAwardId != null) {
            State.HeldAward points = held(user, backend.seed.pointsAwardId);
            points.points = Math.max(0, points.points - payment.pointsEarned);
            payment.pointsEarned = 0;
        }
    }

    /** Points for what was spent (tip left out), when the tenant runs loyalty. */
    void earn(State.UserRec user, State.PaymentRec payment) {
        String awardId = backend.seed.pointsAwardId;
        Seed.AwardData data = awardId == null ? null : backend.seed.awards.get(awardId);
        if (data == null || !backend.venues().tenantSettings().isLoyaltyEnabled()) {
            return;
        }
        BigDecimal spent = payment.amount.subtract(payment.tip == null ? Money.ZERO : payment.tip);
        int points = spent.multiply(BigDecimal.valueOf(data.earnPerPound)).intValue();
        if (points > 0) {
            held(user, awardId).points += points;
            payment.pointsEarned += points;
        }
    }

    /** The awards every new account starts with. */
    void grantStarterAwards(State.UserRec user) {
        for (String awardId : backend.seed.grantOnActivation) {
            Seed.AwardData data = backend.seed.awards.get(awardId);
            if (data != null && !user.awards.containsKey(awardId)) {
                user.awards.put(awardId, new State.HeldAward(awardId, isCustom(data) ? 1 : 0));
            }
        }
    }

    State.HeldAward held(State.UserRec user, String awardId) {
        if (!backend.seed.awards.containsKey(awardId)) {
            throw new IllegalStateException("The seed names an unknown award " + awardId);
        }
        return user.awards.computeIfAbsent(awardId, id -> new State.HeldAward(id, 0));
    }

    private int maxQuantity(Seed.AwardData data, State.HeldAward held, List<State.LineRec> lines, BigDecimal base) {
        if (base.signum() <= 0) {
            return 0;
        }
        switch (data.type) {
            case POINTS:
                return Math.min(held.points / data.unitPoints, base.divide(data.unitValue, 0, java.math.RoundingMode.DOWN).intValue());
            case STAMP_CARD:
                return Math.min(held.points / data.stampsPerCard, eligibleUnits(data, lines).size());
            case FIXED:
                return held.points > 0 && base.compareTo(data.minSpend) >= 0 ? 1 : 0;
            case FREE_ITEM:
                return held.points > 0 && !eligibleUnits(data, lines).isEmpty() ? 1 : 0;
            default:
                return held.points > 0 ? 1 : 0;
        }
    }

    /** The unit prices of the top-level lines in the award's categories, one entry per unit. */
    private static List<BigDecimal> eligibleUnits(Seed.AwardData data, List<State.LineRec> lines) {
        List<BigDecimal> units = new ArrayList<>();
        for (State.LineRec line : lines) {
            if (line.parentLineId == null && data.categories.contains(line.categoryId)) {
                for (int i = 0; i < line.quantity; i++) {
                    units.add(line.unitTotal());
                }
            }
        }
        Collections.sort(units);
        return units;
    }

    private static BigDecimal cheapest(List<BigDecimal> units, int count) {
        BigDecimal sum = Money.ZERO;
        for (int i = 0; i < count && i < units.size(); i++) {
            sum = sum.add(units.get(i));
        }
        return sum;
    }

    private static boolean isCustom(Seed.AwardData data) {
        return !POINTS.equals(data.type) && !STAMP_CARD.equals(data.type);
    }

    private synchronized KeyPair keys() {
        if (stampKeys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, backend.random);
                stampKeys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return stampKeys;
    }

    /** Decrypts a stamp, uses up its nonce and finds the stamp whose touch pattern it carries. */
    private Seed.StampData readStamp(State.UserRec user, String encrypted) {
        JsonObject content;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted == null ? "" : encrypted));
            content = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw Errors.unprocessable("The stamp could not be read; try again");
        }
        String nonceValue = content.has("nonce") ? content.get("nonce").getAsString() : null;
        State.NonceRec nonce = nonceValue == null ? null : backend.state.stampNonces.get(nonceValue);
        if (nonce == null || nonce.used || !nonce.userId.equals(user.id) || nonce.expires.isBefore(backend.now())) {
            throw Errors.unprocessable("The stamp has expired; try again");
        }
        nonce.used = true;
        List<double[]> points = new ArrayList<>();
        JsonArray coordinates = content.has("coordinates") ? content.getAsJsonArray("coordinates") : new JsonArray();
        for (JsonElement point : coordinates) {
            JsonArray xy = point.getAsJsonArray();
            points.add(new double[]{xy.get(0).getAsDouble(), xy.get(1).getAsDouble()});
        }
        for (Seed.StampData stamp : backend.seed.stamps) {
            if (samePattern(stamp.points, points)) {
                return stamp;
            }
        }
        throw Errors.unprocessable("The stamp was not recognised");
    }

    /** Same number of points and the same shape: sorted pairwise distances, scaled to the longest, agree. */
    private static boolean samePattern(List<double[]> expected, List<double[]> actual) {
        if (expected.size() < 3 || expected.size() != actual.size()) {
            return false;
        }
        List<Double> a = shape(expected);
        List<Double> b = shape(actual);
        for (int i = 0; i < a.size(); i++) {
            if (Math.abs(a.get(i) - b.get(i)) > STAMP_TOLERANCE) {
                return false;
            }
        }
        return true;
    }

    private static List<Double> shape(List<double[]> points) {
        List<Double> distances = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            for (int j = i + 1; j < points.size(); j++) {
                distances.add(Math.hypot(points.get(i)[0] - points.get(j)[0], points.get(i)[1] - points.get(j)[1]));
            }
        }
        Collections.sort(distances);
        double longest = distances.get(distances.size() - 1);
        List<Double> scaled = new ArrayList<>();
        for (double distance : distances) {
            scaled.add(longest == 0 ? 0 : distance / longest);
        }
        return scaled;
    }
}
