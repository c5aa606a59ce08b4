/*
 * Holds three lookup tables, one per switch over Action.ActionType, that turn an action type's
 * ordinal into the case number the switch branches on. Each array has one slot per ActionType
 * constant and is filled once, in the static initializer, when the class is first used; every slot
 * not set there stays 0. Only the third table gives TYPE_ORDER_COMPLETED a case.
 */
package app.history.details;

import com.ssmctech.peppersdk.model.events.Action;

/**
 * Case numbers of ReceiptViewModel's three switches over the action type, one array per switch
 * (indexed by ordinal; 0 = no case).
 */
final class ActionTypeMapping {

    /** formatReceipt: 1 purchase email, 2 top-up email. */
    static final int[] $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType = new int[Action.ActionType.values().length];

    /** Detail text: 1 credit details, 2 top-up details. */
    static final int[] $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$ = new int[Action.ActionType.values().length];

    /** Icon: 1 and 2 money, 3 refresh. */
    static final int[] $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$$ = new int[Action.ActionType.values().length];

    static {
        // Any constant not set in this block reads 0 and so matches no case in its switch.
        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType[Action.ActionType.TYPE_PURCHASE.ordinal()] = 1;
        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType[Action.ActionType.TYPE_TOPUP.ordinal()] = 2;

        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$[Action.ActionType.TYPE_PURCHASE.ordinal()] = 1;
        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$[Action.ActionType.TYPE_TOPUP.ordinal()] = 2;

        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$$[Action.ActionType.TYPE_PURCHASE.ordinal()] = 1;
        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$$[Action.ActionType.TYPE_TOPUP.ordinal()] = 2;
        $SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$$[Action.ActionType.TYPE_ORDER_COMPLETED.ordinal()] = 3;
    }

    /**
     * Private so the class is never instantiated; the tables are static.
     */
    private ActionTypeMapping() {
    }
}
