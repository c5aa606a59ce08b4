/*
 * Builds a lookup array indexed by OrderMode ordinal, sized to the number of constants and filled
 * once when the class is initialised.
 */
package app.locations.selection;

import app.mobile.client.core.features.order.flow.contract.OrderMode;

// Maps each OrderMode to its switch case index.
public final class RetrievalTypeMapping {
    public static final int[] $SwitchMap$app$client$mobile$core$feature$ordering$locations$mode$OrderMode = new int[OrderMode.values().length];

    static {
        // OTT maps to 1 and PAT to 2; every other constant keeps the default 0, which a switch
        // using this table matches to no case.
        $SwitchMap$app$client$mobile$core$feature$ordering$locations$mode$OrderMode[OrderMode.OTT.ordinal()] = 1;
        $SwitchMap$app$client$mobile$core$feature$ordering$locations$mode$OrderMode[OrderMode.PAT.ordinal()] = 2;
    }
}
