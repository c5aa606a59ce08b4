// Stand-in for the server behind the backend SDK's client (client.session.SessionStore): an
// in-memory server for one tenant, seeded from seed.json beside this class. It answers every call of
// the client from that data and from earlier calls: accounts, venues and menus, orders and bills,
// payments, loyalty and history. One instance per process; reset() starts it again from the seed.
// Codes the server "sends" (activation, password reset, verification, gifts) land in its outbox.
package client.session.backend;

import com.ssmctech.peppersdk.model.events.Action;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Backend {

    /** One request to the server, run while no other request runs. */
    public interface Endpoint<T> {
        T serve(Backend backend);
    }

    private static Backend instance;

    final Seed seed;
    final State state = new State();
    final SecureRandom random = new SecureRandom();
    final List<SentMessage> outbox = new ArrayList<>();
    private Clock clock = Clock.systemUTC();
    private boolean timingOut;

    private final Accounts accounts;
    private final Venues venues;
    private final Orders orders;
    private final Payments payments;
    private final Loyalty loyalty;
    private final History history;

    private Backend(Seed seed) {
        this.seed = seed;
        this.history = new History(this);
        this.accounts = new Accounts(this);
        this.venues = new Venues(this);
        this.payments = new Payments(this);
        this.loyalty = new Loyalty(this);
        this.orders = new Orders(this);
        orders.openSeedChecks();
    }

    /** The server of this process, seeded on first use. */
    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend(Seed.load());
        }
        return instance;
    }

    /** Forgets everything learnt from calls (users, orders, outbox ...) and reads the seed again. */
    public static synchronized void reset() {
        instance = new Backend(Seed.load());
    }

    /** Runs one request against the server of this process. */
    public static <T> T call(Endpoint<T> endpoint) {
        Backend backend = get();
        synchronized (backend) {
            return endpoint.serve(backend);
        }
    }

    /** Changes one of the tenant's settings, as its admin would (e.g. "oc1" for the classic ordering flow). */
    public synchronized void setTenantSetting(String name, boolean value) {
        seed.settings.addProperty(name, value);
    }

    /** Sets the server's clock (opening hours, time slots, code expiry and order progress read it). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock == null ? Clock.systemUTC() : clock;
    }

    /** While set, the server answers no request in time, so each call from the app times out. */
    public synchronized void setTimingOut(boolean timingOut) {
        this.timingOut = timingOut;
    }

    public synchronized boolean isTimingOut() {
        return timingOut;
    }

    /** Every message the server has sent, oldest first. */
    public synchronized List<SentMessage> outbox() {
        return Collections.unmodifiableList(new ArrayList<>(outbox));
    }

    /** The latest message sent to this e-mail address or phone number, or null. */
    public synchronized SentMessage lastMessageTo(String recipient) {
        if (recipient == null) {
            return null;
        }
        String wanted = recipient.trim();
        String normalised = accounts.normaliseQuietly(wanted);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            SentMessage message = outbox.get(i);
            if (message.getTo().equalsIgnoreCase(wanted) || message.getTo().equals(normalised)) {
                return message;
            }
        }
        return null;
    }

    /** The profile photo a user uploaded (PNG), or null. */
    public synchronized byte[] avatar(String userId) {
        State.UserRec user = state.users.get(userId);
        return user == null || user.avatar == null ? null : user.avatar.clone();
    }

    /** The award points given to the cause so far. */
    public synchronized int donatedTo(String causeId) {
        return state.donations.getOrDefault(causeId, 0);
    }

    public Accounts accounts() {
        return accounts;
    }

    public Venues venues() {
        return venues;
    }

    public Orders orders() {
        return orders;
    }

    public Payments payments() {
        return payments;
    }

    public Loyalty loyalty() {
        return loyalty;
    }

    public History history() {
        return history;
    }

    Instant now() {
        return clock.instant();
    }

    /** A Mongo-like id: 24 hex digits, time first. */
    String newId() {
        long counter = state.nextId++;
        return String.format(Locale.ROOT, "%08x%08x%08x", now().getEpochSecond(), random.nextInt(), counter);
    }

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    String randomDigits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    String randomCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }

    void send(String channel, String to, String purpose, String subject, String body, String code) {
        outbox.add(new SentMessage(channel, to, purpose, subject, body, code, Date.from(now())));
    }

    /** The user of the first live session named by the call's token, session id or user id, or null. */
    State.UserRec optionalUser(Caller caller) {
        if (caller == null) {
            return null;
        }
        for (String candidate : new String[]{caller.token, caller.sessionId, caller.userId}) {
            if (candidate == null) {
                continue;
            }
            State.SessionRec session = state.sessions.get(candidate);
            if (session != null) {
                State.UserRec user = state.users.get(session.userId);
                if (user != null && user.active) {
                    return user;
                }
            }
        }
        return null;
    }

    State.UserRec requireUser(Caller caller) {
        State.UserRec user = optionalUser(caller);
        if (user == null) {
            throw Errors.notLoggedIn();
        }
        return user;
    }

    void checkTenant(String tenantId) {
        if (tenantId != null && !tenantId.isEmpty() && !tenantId.equals(seed.tenantId)) {
            throw Errors.notFound("Unknown tenant " + tenantId);
        }
    }

    /** Adds an entry to the user's history. */
    void record(State.UserRec user, Action action) {
        state.actions.computeIfAbsent(user.id, id -> new ArrayList<>()).add(action);
    }
}
