// Stand-in for the Cardinal 3-D Secure SDK's CardinalEnvironment: which Cardinal environment the
// SDK is configured for.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment {
    STAGING,
    PRODUCTION
}
