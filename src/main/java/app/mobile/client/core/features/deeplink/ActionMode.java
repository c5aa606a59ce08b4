/*
 * Single-valued enum of how a deep link arrived; DeepLinkAction carries it through parcels by
 * name.
 */
package app.mobile.client.core.features.deeplink;

/**
 * How a deep link reached the app; NFC selects the NFC service flags when the order starts.
 */
public enum ActionMode {
    NFC
}
