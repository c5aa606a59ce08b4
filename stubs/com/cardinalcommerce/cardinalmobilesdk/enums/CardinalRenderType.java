// Stand-in for the Cardinal 3-D Secure SDK's CardinalRenderType: the challenge screens the app
// agrees to show.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalRenderType {
    OTP,
    SINGLE_SELECT,
    MULTI_SELECT,
    OOB,
    HTML
}
