// Stand-in for the backend SDK's server accounts (part of its in-memory server,
// client.session.backend): registration with an activation code sent to the credential, login with
// a password, password reset codes, sessions, user details, extra credentials verified by code,
// favourites, default tip, profile photo and push tokens.
package client.session.backend;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ssmctech.peppersdk.model.cards.Card;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.favourites.FavouriteItem;
import com.ssmctech.peppersdk.model.users.Credential;
import com.ssmctech.peppersdk.model.users.Extended;
import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.users.UserActivateResponse;
import com.ssmctech.peppersdk.model.users.UserCredential;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;
import com.ssmctech.peppersdk.model.users.UserRegistrationResponse;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class Accounts {

    static final String EMAIL = "EMAIL";
    static final String MOBILE = "MOBILE";
    static final String ACTIVATION = "ACTIVATION";
    static final String PASSWORD_RESET = "PASSWORD_RESET";
    static final String VERIFICATION = "VERIFICATION";

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MAX_CODE_ATTEMPTS = 5;
    private static final int MIN_PASSWORD = 6;

    private final Backend backend;

    Accounts(Backend backend) {
        this.backend = backend;
    }

    // ---- registration and activation

    /**
     * Registers a user, not yet active, and sends an activation code to the first credential. A
     * credential that belongs to an account waiting for activation is refused with a "pending"
     * message, one that belongs to an active account as taken.
     */
    public UserRegistrationResponse register(Caller caller, String firstName, String lastName, List<Credential> credentials,
                                             boolean shareData, boolean marketing, String deviceId, String birthdate) {
        if (credentials == null || credentials.isEmpty() || credentials.get(0) == null) {
            throw Errors.unprocessable("Enter an e-mail address or phone number");
        }
        if (firstName == null || firstName.trim().isEmpty()) {
            throw Errors.unprocessable("Enter your first name");
        }
        List<String[]> normalised = new ArrayList<>();
        String password = null;
        for (Credential credential : credentials) {
            String[] value = normalise(credential.getId(), credential.getProvider());
            normalised.add(value);
            if (password == null && credential.getToken() != null) {
                password = credential.getToken();
            }
        }
        checkPassword(password);
        for (String[] value : normalised) {
            State.UserRec owner = ownerOf(value[0]);
            if (owner != null) {
                throw owner.active
                        ? Errors.conflict("An account with " + value[0] + " already exists")
                        : Errors.conflict("The account for " + value[0] + " is pending activation");
            }
        }
        Instant born = parseBirthdate(birthdate);
        com.ssmctech.peppersdk.model.settings.TenantSettings settings = backend.venues().tenantSettings();
        if (settings.getAppSettings() != null && settings.getAppSettings().isAgeRequestEnabled()) {
            if (born == null) {
                throw Errors.unprocessable("Enter your date of birth");
            }
            Integer minimum = settings.getAppSettings().getRegistrationMinimumAge();
            LocalDate today = backend.now().atZone(ZoneOffset.UTC).toLocalDate();
            if (minimum != null && Period.between(born.atZone(ZoneOffset.UTC).toLocalDate(), today).getYears() < minimum) {
                throw Errors.unprocessable("You must be " + minimum + " or over to register");
            }
        }
        if (settings.isUniqueDeviceVerificationEnabled() && deviceId != null) {
            for (State.UserRec other : backend.state.users.values()) {
                if (deviceId.equals(other.deviceId)) {
                    throw Errors.conflict("This device is already registered to another account");
                }
            }
        }
        State.UserRec user = new State.UserRec();
        user.id = backend.newId();
        user.firstName = firstName.trim();
        user.lastName = lastName == null || lastName.trim().isEmpty() ? null : lastName.trim();
        user.birthdate = born;
        user.shareData = shareData;
        user.marketing = marketing;
        user.deviceId = deviceId;
        user.createdAt = backend.now();
        setPassword(user, password);
        for (int i = 0; i < normalised.size(); i++) {
            State.CredentialRec credential = new State.CredentialRec();
            credential.id = backend.newId();
            credential.value = normalised.get(i)[0];
            credential.provider = normalised.get(i)[1];
            credential.primary = i == 0;
            user.credentials.add(credential);
            backend.state.credentialOwners.put(credential.value, user.id);
        }
        backend.state.users.put(user.id, user);
        issueCode(ACTIVATION, user, user.credentials.get(0), Duration.ofHours(24));
        return new UserRegistrationResponse(user.id, user.credentials.get(0).value);
    }

    /** Activates the account with the code sent to it and logs it in. */
    public UserActivateResponse activate(Caller caller, String credential, String code) {
        String value = normalise(credential, null)[0];
        State.UserRec user = ownerOf(value);
        if (user == null) {
            throw Errors.notFound("No account was found for " + value);
        }
        if (user.active) {
            throw Errors.unprocessable("This account is already active");
        }
        checkCode(ACTIVATION, value, code, "The activation code is not valid");
        user.active = true;
        for (State.CredentialRec c : user.credentials) {
            if (c.value.equals(value)) {
                c.verified = true;
            }
        }
        backend.loyalty().grantStarterAwards(user);
        State.SessionRec session = newSession(user, caller, null);
        return new UserActivateResponse(session.id, user.id, backend.seed.tenantId, toUser(user));
    }

    /** Sends a new activation code to an account still waiting for activation. */
    public void resendActivation(Caller caller, String credential) {
        String value = normalise(credential, null)[0];
        State.UserRec user = ownerOf(value);
        if (user == null) {
            throw Errors.notFound("No account was found for " + value);
        }
        if (user.active) {
            throw Errors.unprocessable("This account is already active");
        }
        issueCode(ACTIVATION, user, credentialOf(user, value), Duration.ofHours(24));
        backend.history().record(user, Action.ActionType.TYPE_USER_ACTIVATION_RESENT, null, null, null, null,
                "ACTIVATION_RESENT", null, null);
    }

    // ---- sessions

    public UserLoginResponse login(Caller caller, String credential, String password) {
        if (credential == null || credential.trim().isEmpty() || password == null || password.isEmpty()) {
            throw Errors.unauthorized("Invalid credentials");
        }
        String value = normaliseQuietly(credential);
        State.UserRec user = value == null ? null : ownerOf(value);
        if (user == null || !passwordMatches(user, password)) {
            throw Errors.unauthorized("Invalid credentials");
        }
        if (!user.active) {
            throw Errors.forbidden("This account is pending activation");
        }
        State.SessionRec session = newSession(user, caller, null);
        return new UserLoginResponse(session.id, user.id, backend.seed.tenantId, toUser(user));
    }

    /** A new session for a user who proves a live session of theirs (the security token). */
    public UserLoginResponse loginWithSession(Caller caller, String userId, String securityToken, String locationId) {
        State.SessionRec proof = securityToken == null ? null : backend.state.sessions.get(securityToken);
        State.UserRec user = userId == null ? null : backend.state.users.get(userId);
        if (proof == null || user == null || !proof.userId.equals(user.id) || !user.active) {
            throw Errors.unauthorized("The session is not valid");
        }
        if (locationId != null && !backend.seed.venues.containsKey(locationId)) {
            throw Errors.notFound("Unknown venue " + locationId);
        }
        State.SessionRec session = newSession(user, caller, locationId);
        return new UserLoginResponse(session.id, user.id, backend.seed.tenantId, toUser(user));
    }

    public void requestPasswordReset(Caller caller, String credential) {
        String value = normalise(credential, null)[0];
        State.UserRec user = ownerOf(value);
        if (user == null) {
            throw Errors.notFound("No account was found for " + value);
        }
        if (!user.active) {
            throw Errors.forbidden("This account is pending activation");
        }
        issueCode(PASSWORD_RESET, user, credentialOf(user, value), Duration.ofMinutes(30));
    }

    /** Sets a new password with the reset code sent to the credential, and logs the user in. */
    public UserLoginResponse resetPassword(Caller caller, String code, String credential, String newPassword) {
        String value = normalise(credential, null)[0];
        State.UserRec user = ownerOf(value);
        if (user == null) {
            throw Errors.notFound("No account was found for " + value);
        }
        checkPassword(newPassword);
        checkCode(PASSWORD_RESET, value, code, "The reset code is not valid");
        setPassword(user, newPassword);
        backend.state.sessions.values().removeIf(session -> session.userId.equals(user.id));
        State.SessionRec session = newSession(user, caller, null);
        return new UserLoginResponse(session.id, user.id, backend.seed.tenantId, toUser(user));
    }

    // ---- the user

    public User currentUser(Caller caller) {
        return toUser(backend.requireUser(caller));
    }

    /** Registers the device's push token for the user. */
    public User registerPushToken(Caller caller, String pushToken) {
        State.UserRec user = backend.requireUser(caller);
        if (pushToken == null || pushToken.trim().isEmpty()) {
            throw Errors.unprocessable("The push token is empty");
        }
        user.pushTokens.add(pushToken.trim());
        return toUser(user);
    }

    public User updateDetails(Caller caller, UpdateUserDetailsRequest request) {
        State.UserRec user = backend.requireUser(caller);
        if (request == null) {
            throw Errors.badRequest("Nothing to update");
        }
        List<String> changed = new ArrayList<>();
        if (request.getFirstName() != null) {
            if (request.getFirstName().trim().isEmpty()) {
                throw Errors.unprocessable("Enter your first name");
            }
            user.firstName = request.getFirstName().trim();
            changed.add("firstName");
        }
        if (request.getLastName() != null) {
            user.lastName = request.getLastName().trim();
            changed.add("lastName");
        }
        if (request.getFullName() != null) {
            user.fullName = request.getFullName().trim().isEmpty() ? null : request.getFullName().trim();
            changed.add("fullName");
        }
        if (request.getBirthdate() != null) {
            Instant born = parseBirthdate(request.getBirthdate());
            if (born == null || born.isAfter(backend.now())) {
                throw Errors.unprocessable("The date of birth is not valid");
            }
            user.birthdate = born;
            changed.add("birthdate");
        }
        if (request.getHasAgreedToShareData() != null) {
            user.shareData = request.getHasAgreedToShareData();
            changed.add("hasAgreedToShareData");
        }
        if (request.getHasAgreedToReceiveMarketing() != null) {
            user.marketing = request.getHasAgreedToReceiveMarketing();
            changed.add("hasAgreedToReceiveMarketing");
        }
        if (request.getExtended() != null) {
            user.extended = Json.copy(request.getExtended(), Extended.class);
            changed.add("extended");
        }
        if (!changed.isEmpty()) {
            backend.history().record(user, Action.ActionType.TYPE_USER_CHANGED, null, null, null, null, "USER_CHANGED",
                    Map.of("fields", String.join(",", changed)), null);
        }
        return toUser(user);
    }

    /** Keeps the uploaded profile photo (PNG bytes). */
    public User uploadAvatar(Caller caller, byte[] png) {
        State.UserRec user = backend.requireUser(caller);
        if (png == null || png.length == 0) {
            throw Errors.unprocessable("The image is empty");
        }
        user.avatar = png.clone();
        return toUser(user);
    }

    public User setDefaultTip(Caller caller, Tip tip) {
        State.UserRec user = backend.requireUser(caller);
        if (tip == null || tip.getScheme() == null || tip.getAmount() < 0
                || (tip.getScheme() == Tip.TipScheme.PERCENTAGE && tip.getAmount() > 100)) {
            throw Errors.unprocessable("The tip is not valid");
        }
        user.defaultTip = new Tip(tip.getScheme(), tip.getAmount());
        backend.history().record(user, Action.ActionType.TYPE_USER_CHANGED, null, null, null, null, "USER_CHANGED",
                Map.of("fields", "defaultTip"), null);
        return toUser(user);
    }

    /**
     * Replaces the user's favourites. An item with a product is a favourite product of that venue;
     * an item with only a venue makes the venue a favourite.
     */
    public User updateFavourites(Caller caller, List<FavouriteItem> items) {
        State.UserRec user = backend.requireUser(caller);
        List<FavouriteItem> products = new ArrayList<>();
        List<String> venues = new ArrayList<>();
        if (items != null) {
            for (FavouriteItem item : items) {
                if (item == null || item.getLocationId() == null) {
                    throw Errors.unprocessable("A favourite needs a venue");
                }
                Seed.Venue venue = backend.venues().venue(item.getLocationId());
                if (item.getProductId() == null) {
                    if (!venues.contains(venue.id)) {
                        venues.add(venue.id);
                    }
                } else {
                    if (backend.venues().findProduct(venue, item.getCategoryId(), item.getProductId()) == null) {
                        throw Errors.unprocessable("Product " + item.getProductId() + " is not on the menu of " + venue.title());
                    }
                    products.add(new FavouriteItem(item.getProductId(), item.getCategoryId(), venue.id));
                }
            }
        }
        user.favourites.clear();
        user.favourites.addAll(products);
        user.favouriteLocations.clear();
        user.favouriteLocations.addAll(venues);
        return toUser(user);
    }

    /** Removes a favourite venue, or every favourite of a product, by its id. */
    public void removeFavourite(Caller caller, String id) {
        State.UserRec user = backend.requireUser(caller);
        boolean removed = user.favouriteLocations.remove(id);
        for (Iterator<FavouriteItem> it = user.favourites.iterator(); it.hasNext(); ) {
            if (it.next().getProductId().equals(id)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw Errors.notFound("No favourite " + id);
        }
    }

    /** Links the user to the tenant's loyalty scheme, giving them a loyalty id the first time. */
    public User syncProfile(Caller caller) {
        State.UserRec user = backend.requireUser(caller);
        if (user.externalLoyaltyId == null) {
            user.externalLoyaltyId = "LOY-" + backend.randomDigits(10);
        }
        backend.loyalty().grantStarterAwards(user);
        return toUser(user);
    }

    // ---- extra credentials

    /**
     * Adds an e-mail address or phone number to the user, unverified, and sends it a code. For a
     * credential the user already has, a new code is sent only when resend is set or none is
     * pending.
     */
    public UserCredential addCredential(Caller caller, String value, String provider, boolean resend) {
        State.UserRec user = backend.requireUser(caller);
        String[] normalised = normalise(value, provider);
        if (!normalised[1].equals(provider)) {
            throw Errors.unprocessable(provider.equals(EMAIL) ? "Enter a valid e-mail address" : "Enter a valid phone number");
        }
        State.UserRec owner = ownerOf(normalised[0]);
        if (owner != null && owner != user) {
            throw Errors.conflict(normalised[0] + " is already used by another account");
        }
        State.CredentialRec credential = credentialOf(user, normalised[0]);
        if (credential == null) {
            credential = new State.CredentialRec();
            credential.id = backend.newId();
            credential.value = normalised[0];
            credential.provider = normalised[1];
            user.credentials.add(credential);
            backend.state.credentialOwners.put(credential.value, user.id);
            issueCode(VERIFICATION, user, credential, Duration.ofHours(24));
        } else if (!credential.verified
                && (resend || !backend.state.codes.containsKey(VERIFICATION + "|" + credential.value))) {
            issueCode(VERIFICATION, user, credential, Duration.ofHours(24));
        }
        return toCredential(credential);
    }

    /** Verifies one of the user's credentials with the code sent to it. */
    public void verifyCredential(Caller caller, String credentialId, String code) {
        State.UserRec user = backend.requireUser(caller);
        State.CredentialRec credential = null;
        for (State.CredentialRec c : user.credentials) {
            if (c.id.equals(credentialId)) {
                credential = c;
            }
        }
        if (credential == null) {
            throw Errors.notFound("Unknown credential " + credentialId);
        }
        if (credential.verified) {
            return;
        }
        checkCode(VERIFICATION, credential.value, code, "The verification code is not valid");
        credential.verified = true;
    }

    // ---- views and helpers

    User toUser(State.UserRec user) {
        User view = new User();
        view.setId(user.id);
        view.setFirstName(user.firstName);
        view.setLastName(user.lastName);
        view.setFullName(user.fullName);
        State.CredentialRec email = user.credential(EMAIL);
        State.CredentialRec phone = user.credential(MOBILE);
        view.setEmail(email == null ? null : email.value);
        view.setPhoneNumber(phone == null ? null : phone.value);
        view.setPhoneNumberLastUsedToOrder(user.phoneLastUsedToOrder);
        view.setBirthdate(user.birthdate == null ? null : Date.from(user.birthdate));
        view.setBalance(user.balance.doubleValue());
        view.setCard(toCard(user.card));
        view.setHasPaymentCard(user.card != null);
        view.setHasProfilePhoto(user.avatar != null);
        view.setHasAgreedToShareData(user.shareData);
        view.setHasAgreedToReceiveMarketing(user.marketing);
        view.setDefaultTip(user.defaultTip == null ? null : new Tip(user.defaultTip.getScheme(), user.defaultTip.getAmount()));
        view.setFavouriteLocations(new ArrayList<>(user.favouriteLocations));
        List<UserCredential> credentials = new ArrayList<>();
        for (State.CredentialRec credential : user.credentials) {
            credentials.add(toCredential(credential));
        }
        view.setCredentials(credentials);
        view.setExtended(user.extended == null ? null : Json.copy(user.extended, Extended.class));
        view.setExternalLoyaltyId(user.externalLoyaltyId);
        return view;
    }

    static Card toCard(State.CardRec card) {
        if (card == null) {
            return null;
        }
        return new Card(card.id, card.methodType, card.type, card.last4, card.expires, null,
                new Card.AutoTopUp(card.autoTopUp));
    }

    static UserCredential toCredential(State.CredentialRec credential) {
        return new UserCredential(credential.id, credential.value, credential.provider, credential.primary, credential.verified);
    }

    static String displayName(State.UserRec user) {
        if (user.fullName != null) {
            return user.fullName;
        }
        return user.lastName == null ? user.firstName : user.firstName + " " + user.lastName;
    }

    State.UserRec ownerOf(String normalisedCredential) {
        String id = backend.state.credentialOwners.get(normalisedCredential);
        return id == null ? null : backend.state.users.get(id);
    }

    private static State.CredentialRec credentialOf(State.UserRec user, String value) {
        for (State.CredentialRec credential : user.credentials) {
            if (credential.value.equals(value)) {
                return credential;
            }
        }
        return null;
    }

    /**
     * The credential as the server keys it ([value, provider]): an e-mail address in lower case, a
     * phone number in E.164 read in the tenant's region.
     */
    String[] normalise(String credential, String providerHint) {
        if (credential == null || credential.trim().isEmpty()) {
            throw Errors.unprocessable("Enter an e-mail address or phone number");
        }
        String value = credential.trim();
        boolean email = value.contains("@") || EMAIL.equalsIgnoreCase(providerHint) && !MOBILE.equalsIgnoreCase(providerHint);
        if (email) {
            if (!EMAIL_PATTERN.matcher(value).matches()) {
                throw Errors.unprocessable("Enter a valid e-mail address");
            }
            return new String[]{value.toLowerCase(Locale.ROOT), EMAIL};
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = util.parse(value, backend.seed.phoneRegion);
            if (!util.isValidNumber(number)) {
                throw Errors.unprocessable("Enter a valid phone number");
            }
            return new String[]{util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164), MOBILE};
        } catch (NumberParseException e) {
            throw Errors.unprocessable("Enter a valid e-mail address or phone number");
        }
    }

    String normaliseQuietly(String credential) {
        try {
            return normalise(credential, null)[0];
        } catch (RuntimeException e) {
            return null;
        }
    }

    private State.SessionRec newSession(State.UserRec user, Caller caller, String locationId) {
        State.SessionRec session = new State.SessionRec();
        session.id = backend.randomHex(16);
        session.userId = user.id;
        session.createdAt = backend.now();
        session.userAgent = caller == null ? null : caller.userAgent;
        session.locationId = locationId;
        backend.state.sessions.put(session.id, session);
        return session;
    }

    private void issueCode(String purpose, State.UserRec user, State.CredentialRec credential, Duration life) {
        State.CodeRec code = new State.CodeRec();
        code.purpose = purpose;
        code.userId = user.id;
        code.credentialId = credential.id;
        code.code = backend.randomDigits(6);
        code.expires = backend.now().plus(life);
        backend.state.codes.put(purpose + "|" + credential.value, code);
        String what;
        switch (purpose) {
            case ACTIVATION:
                what = "activate your account";
                break;
            case PASSWORD_RESET:
                what = "reset your password";
                break;
            default:
                what = "verify " + credential.value;
                break;
        }
        String subject = backend.seed.tenantName + ": your code";
        String body = "Hello " + user.firstName + ", use the code " + code.code + " to " + what
                + ". It is valid for " + life.toMinutes() + " minutes.";
        backend.send(EMAIL.equals(credential.provider) ? "EMAIL" : "SMS", credential.value, purpose, subject, body, code.code);
    }

    private void checkCode(String purpose, String credential, String given, String invalidMessage) {
        String key = purpose + "|" + credential;
        State.CodeRec code = backend.state.codes.get(key);
        if (code == null || given == null || code.expires.isBefore(backend.now())) {
            throw Errors.unprocessable(code != null && code.expires.isBefore(backend.now())
                    ? "The code has expired; ask for a new one" : invalidMessage);
        }
        if (!MessageDigest.isEqual(code.code.getBytes(), given.trim().getBytes())) {
            code.attempts++;
            if (code.attempts >= MAX_CODE_ATTEMPTS) {
                backend.state.codes.remove(key);
                throw Errors.unprocessable("Too many wrong codes; ask for a new one");
            }
            throw Errors.unprocessable(invalidMessage);
        }
        backend.state.codes.remove(key);
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < MIN_PASSWORD) {
            throw Errors.unprocessable("The password must have at least " + MIN_PASSWORD + " characters");
        }
    }

    private void setPassword(State.UserRec user, String password) {
        user.salt = new byte[16];
        backend.random.nextBytes(user.salt);
        user.passwordHash = hash(password, user.salt);
    }

    private static boolean passwordMatches(State.UserRec user, String password) {
        return user.passwordHash != null && MessageDigest.isEqual(user.passwordHash, hash(password, user.salt));
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 20000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Instant parseBirthdate(String birthdate) {
        if (birthdate == null || birthdate.trim().isEmpty()) {
            return null;
        }
        Instant instant = Json.parseInstant(birthdate);
        if (instant == null) {
            throw Errors.unprocessable("The date of birth is not valid");
        }
        return instant;
    }
}
