// Stand-in for the Cardinal 3-D Secure SDK's CardinalActionCode: how a setup or a challenge ended.
package com.cardinalcommerce.cardinalmobilesdk.models;

/**
 * This enum lacks the real SDK's FAILURE and TIMEOUT codes.
 */
public enum CardinalActionCode {
    SUCCESS,
    NOACTION,
    CANCEL,
    ERROR
}
