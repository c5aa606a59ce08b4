/*
 * Maps a history action to the string resource shown as its title: one resource per known action
 * type, and a shared fallback title for everything else.
 */
package app.api.repository;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.events.Action;

/**
 * The title (string resource) of a history action, by its type.
 */
public final class ActionTitleRes {

    private ActionTitleRes() {
    }

    public static int getActionTitleRes(Action action) {
        // A null action and an action without a type are handled alike, so callers can pass either
        // without checking first.
        Action.ActionType type = action != null ? action.getType() : null;
        if (type == null) {
            return R.string.action_title_other;
        }
        switch (type) {
            case TYPE_PURCHASE:
                return R.string.action_title_purchase;
            case TYPE_TOPUP:
                return R.string.action_title_topup;
            case TYPE_CHECKIN:
                return R.string.action_title_checkin;
            case TYPE_ORDER_CREATED:
                return R.string.action_title_order_created;
            case TYPE_ORDER_COMPLETED:
                return R.string.action_title_order_completed;
            // Any type not listed above gets the same generic title as a null type, rather than
            // failing.
            default:
                return R.string.action_title_other;
        }
    }
}
