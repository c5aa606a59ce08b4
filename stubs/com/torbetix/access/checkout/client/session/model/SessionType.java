// Stand-in for the torbetix access checkout SDK's SessionType: the kind of session asked for.
package com.torbetix.access.checkout.client.session.model;

public enum SessionType {
    CARD
}
