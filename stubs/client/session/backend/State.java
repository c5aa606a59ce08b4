// Stand-in for the backend SDK's server storage (part of its in-memory server,
// client.session.backend): what the server has learnt from earlier calls (users and their
// credentials, sessions, codes, cards, awards, orders with their lines, adjustments, payments and
// guests, check-ins, history, referrals, gifts, stamp nonces, 3-D Secure challenges), kept in
// memory for the life of the process or until Backend.reset().
package client.session.backend;

import com.ssmctech.peppersdk.model.favourites.FavouriteItem;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier;
import com.ssmctech.peppersdk.model.timeslot.TimeSlotModel;
import com.ssmctech.peppersdk.model.users.Extended;
import com.ssmctech.peppersdk.model.users.Tip;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    final Map<String, UserRec> users = new LinkedHashMap<>();
    /** Normalised credential (lower-case e-mail or E.164 phone) to user id. */
    final Map<String, String> credentialOwners = new HashMap<>();
    final Map<String, SessionRec> sessions = new HashMap<>();
    /** Key: purpose + "|" + normalised credential. */
    final Map<String, CodeRec> codes = new HashMap<>();
    final Map<String, OrderRec> orders = new LinkedHashMap<>();
    final Map<String, List<CheckinRec>> checkins = new HashMap<>();
    final Map<String, List<Action>> actions = new HashMap<>();
    /** Referral code to the user who shares it. */
    final Map<String, String> referralCodes = new HashMap<>();
    final Map<String, GiftRec> gifts = new LinkedHashMap<>();
    final Map<String, Integer> voucherUses = new HashMap<>();
    final Map<String, NonceRec> stampNonces = new HashMap<>();
    final Map<String, ChallengeRec> challenges = new HashMap<>();
    /** Cause id to the award points users have given it. */
    final Map<String, Integer> donations = new LinkedHashMap<>();
    final Set<String> setupIntents = new LinkedHashSet<>();
    long nextOrderId = 100001;
    long nextItemId = 1;
    long nextCheck = 5001;
    long nextId = 1;

    static final class UserRec {
        String id;
        String firstName;
        String lastName;
        String fullName;
        Instant birthdate;
        boolean active;
        byte[] salt;
        byte[] passwordHash;
        final List<CredentialRec> credentials = new ArrayList<>();
        BigDecimal balance = Money.ZERO;
        CardRec card;
        boolean shareData;
        boolean marketing;
        Tip defaultTip;
        final List<FavouriteItem> favourites = new ArrayList<>();
        final List<String> favouriteLocations = new ArrayList<>();
        Extended extended;
        String externalLoyaltyId;
        String deviceId;
        final Set<String> pushTokens = new LinkedHashSet<>();
        byte[] avatar;
        String phoneLastUsedToOrder;
        /** Award id to what the user holds of it. */
        final Map<String, HeldAward> awards = new LinkedHashMap<>();
        String referralCode;
        String referredBy;
        final Set<String> vouchersUsed = new LinkedHashSet<>();
        Instant createdAt;

        CredentialRec credential(String provider) {
            for (CredentialRec credential : credentials) {
                if (credential.provider.equals(provider)) {
                    return credential;
                }
            }
            return null;
        }
    }

    static final class CredentialRec {
        String id;
        String value;
        String provider;
        boolean primary;
        boolean verified;
    }

    static final class HeldAward {
        final String awardId;
        /** Points of a pseudo currency, stamps of a stamp card, or how many of a custom award. */
        int points;

        HeldAward(String awardId, int points) {
            this.awardId = awardId;
            this.points = points;
        }
    }

    static final class SessionRec {
        String id;
        String userId;
        Instant createdAt;
        String userAgent;
        String locationId;
    }

    static final class CodeRec {
        String purpose;
        String userId;
        String credentialId;
        String code;
        Instant expires;
        int attempts;
    }

    static final class CardRec {
        String id;
        String methodType;
        String type;
        String last4;
        String expires;
        String provider;
        String token;
        boolean autoTopUp;
        BigDecimal autoTopUpThreshold = Money.ZERO;
        int autoTopUpAmount;
    }

    static final class OrderRec {
        String id;
        String locationId;
        OrderScenario scenario;
        String status;
        Instant createdAt;
        Instant statusChangedAt;
        Instant readyAt;
        String checkId;
        String pin;
        String passphrase;
        String deliveryLocation;
        String primaryUserId;
        TimeSlotModel slot;
        String notes;
        boolean classic;
        String errorMessage;
        /** How many shares a split by count divides the bill into; 0 before anyone splits. */
        int covers;
        /** A tab's means of payment when it was opened with one-off payment details. */
        String tabMethod;
        final List<LineRec> lines = new ArrayList<>();
        final List<AdjRec> adjustments = new ArrayList<>();
        final List<PaymentRec> payments = new ArrayList<>();
        final List<MemberRec> members = new ArrayList<>();

        boolean isMember(String userId) {
            if (userId == null) {
                return false;
            }
            if (userId.equals(primaryUserId)) {
                return true;
            }
            for (MemberRec member : members) {
                if (member.userId.equals(userId) && !member.left) {
                    return true;
                }
            }
            return false;
        }

        MemberRec member(String userId) {
            for (MemberRec member : members) {
                if (member.userId.equals(userId)) {
                    return member;
                }
            }
            return null;
        }

        LineRec line(String lineId) {
            for (LineRec line : lines) {
                if (line.id.equals(lineId)) {
                    return line;
                }
            }
            return null;
        }
    }

    static final class LineRec {
        String id;
        String productId;
        String categoryId;
        String title;
        int quantity;
        /** The product's unit price without its options. */
        BigDecimal unitPrice;
        /** The chosen options' prices for one unit. */
        BigDecimal optionsPrice;
        List<OrderV4ItemModifier> modifiers;
        String referenceId;
        String parentReferenceId;
        /** The id of the line this one was chosen on (a modifier product), or null. */
        String parentLineId;
        String claimedBy;
        boolean paid;
        String paidBy;

        BigDecimal total() {
            return Money.round(unitPrice.add(optionsPrice).multiply(BigDecimal.valueOf(quantity)));
        }

        BigDecimal unitTotal() {
            return Money.round(unitPrice.add(optionsPrice));
        }
    }

    static final class AdjRec {
        String id;
        OrderV4Adjustment.AdjustmentType type;
        String awardId;
        String description;
        /** Signed: negative for discounts. */
        BigDecimal value;
        int quantity;
        String userId;
    }

    static final class PaymentRec {
        String id;
        String userId;
        /** What was taken, tip included. */
        BigDecimal amount;
        BigDecimal tip;
        String method;
        String cardBrand;
        String cardLast4;
        String token;
        Instant at;
        String status;
        int pointsEarned;
        /** Award id to the points, stamps or count used with this payment. */
        final Map<String, Integer> awardsUsed = new LinkedHashMap<>();
    }

    static final class MemberRec {
        final String userId;
        boolean left;

        MemberRec(String userId) {
            this.userId = userId;
        }
    }

    static final class CheckinRec {
        String id;
        String locationId;
        String locationTitle;
        String source;
        String kind;
        Instant at;
    }

    static final class GiftRec {
        String id;
        String code;
        int amount;
        String fromUserId;
        String recipient;
        String redeemedBy;
        Instant createdAt;
    }

    static final class NonceRec {
        String nonce;
        String userId;
        Instant expires;
        boolean used;
    }

    static final class ChallengeRec {
        String reference;
        String userId;
        BigDecimal amount;
        boolean used;
    }
}
