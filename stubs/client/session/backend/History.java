// Stand-in for the backend SDK's server history (part of its in-memory server,
// client.session.backend): every purchase, top-up, redemption, check-in, order and bill membership
// is kept as an action of the user it concerns, and read back newest first.
package client.session.backend;

import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.events.ActionDisplayMetadata;
import com.ssmctech.peppersdk.model.events.ActionsResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class History {

    private final Backend backend;

    History(Backend backend) {
        this.backend = backend;
    }

    /** The user's actions of the given types (all when none are given), newest first. */
    public ActionsResponse actions(Caller caller, List<Action.ActionType> types, boolean withReceipts) {
        State.UserRec user = backend.requireUser(caller);
        List<Action> all = backend.state.actions.getOrDefault(user.id, Collections.emptyList());
        List<Action> result = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Action action = all.get(i);
            if (types == null || types.isEmpty() || types.contains(action.getType())) {
                Action copy = Json.copy(action, Action.class);
                if (!withReceipts) {
                    copy = new Action(copy.get_id(), copy.getType(), copy.getAmount(), copy.getCurrency(), copy.getTimestamp(),
                            copy.getTenantId(), copy.getTenantName(), copy.getLocationId(), copy.getLocationName(),
                            copy.getCustomerName(), copy.getTransactionCode(), copy.getMetadata(), null);
                }
                result.add(copy);
            }
        }
        return new ActionsResponse(result);
    }

    /** Records an action for the user; kind goes into the metadata so that entries of a type can be told apart. */
    Action record(State.UserRec user, Action.ActionType type, BigDecimal amount, String currency, String locationId,
                  String transactionCode, String kind, Map<String, String> metadata, ActionDisplayMetadata receipt) {
        Map<String, String> meta = new LinkedHashMap<>();
        if (kind != null) {
            meta.put("kind", kind);
        }
        if (metadata != null) {
            meta.putAll(metadata);
        }
        Seed.Venue venue = locationId == null ? null : backend.seed.venues.get(locationId);
        Action action = new Action(backend.newId(), type, amount == null ? 0 : amount.doubleValue(),
                currency == null ? backend.seed.currency : currency, Date.from(backend.now()), backend.seed.tenantId,
                backend.seed.tenantName, locationId, venue == null ? null : venue.title(),
                Accounts.displayName(user), transactionCode, meta, receipt);
        backend.record(user, action);
        return action;
    }
}
