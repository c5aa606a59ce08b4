// Stand-in for the Cardinal 3-D Secure SDK's CardinalUiType: native, HTML or both kinds of
// challenge UI.
package com.cardinalcommerce.cardinalmobilesdk.enums;

/**
 * BOTH is the only constant here; the real enum also has NATIVE and HTML.
 */
public enum CardinalUiType {
    BOTH
}
