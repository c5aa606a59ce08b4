package paypal.onetouch.browser;

import android.content.Intent;

import com.paypal.android.sdk.onetouch.core.enums.RequestTarget;

/**
 * Holds the outcome of a browser switch check. The fields are public and final, so they cannot
 * change after construction.
 */
public class BrowserSwitchResult {

    public final boolean switchable;
    public final RequestTarget target;
    public final String reason;
    public final Intent intent;

    /**
     * No arguments are checked, so target, reason and intent may be null.
     */
    public BrowserSwitchResult(boolean switchable, RequestTarget target, String reason, Intent intent) {
        this.switchable = switchable;
        this.target = target;
        this.reason = reason;
        this.intent = intent;
    }

    /**
     * Returns the stored intent.
     *
     * @return the {@link Intent} given to the constructor.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * Returns the request target.
     *
     * @return the target given to the constructor.
     */
    public RequestTarget getTarget() {
        return target;
    }

    public boolean isSwitchable() {
        return switchable;
    }
}
