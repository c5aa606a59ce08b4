package paypal.onetouch.browser;

import android.content.Intent;
import android.net.Uri;

import com.paypal.android.sdk.onetouch.core.Result;
import com.paypal.android.sdk.onetouch.core.config.ConfigManager;
import com.paypal.android.sdk.onetouch.core.config.OtcConfiguration;
import com.paypal.android.sdk.onetouch.core.config.Recipe;

import java.util.List;

/**
 * Static helpers for switching out to a browser and handling the return; instances hold no state.
 */
public class BrowserSwitchHelper {

    public BrowserSwitchHelper() {
    }

    /**
     * Builds an intent that switches to a browser, based on the current state of {@code session}.
     *
     * Each target package of the session's switch target is checked in turn. For the first one that
     * can handle the request, the {@code SwitchToBrowser} event is recorded on the session and the
     * intent for that package is returned.
     *
     * @param oneTouchCtx The context under which this method will execute.
     * @param request     The request that supplies the configuration.
     * @param session     The current session to be processed.
     * @return            An intent that begins the web flow, or {@code null} if no target can handle it.
     */
    public static Intent buildBrowserSwitchIntent(com.paypal.android.sdk.onetouch.core.base.ContextInspector oneTouchCtx, ConfigManager request, com.paypal.android.sdk.onetouch.core.Request session) {
        OtcConfiguration config = request.getConfig();

        String appLinkScheme = session.getBrowserSwitchUrl();

        Recipe appSwitchTarget = session.getBrowserSwitchRecipe(config);
        // List order sets priority: only the first package that passes the check is used.
        for (String targetPackage : (List<String>) appSwitchTarget.getTargetPackagesInReversePriorityOrder()) {
            if (Recipe.isValidBrowserTarget(oneTouchCtx.getContext(), appLinkScheme, targetPackage)) {

                // The event is recorded before the intent is returned, so it is logged even if the
                // caller never starts the intent.
                session.trackFpti(oneTouchCtx.getContext(), com.paypal.android.sdk.onetouch.core.fpti.TrackingPoint.SwitchToBrowser, appSwitchTarget.getProtocol());

                return Recipe.getBrowserIntent(oneTouchCtx.getContext(), appLinkScheme, targetPackage);
            }
        }

        // Reached when the target list is empty or no package passes the check; callers must
        // handle null.
        return null;
    }

    /**
     * Processes the return from a web flow and records the matching event on the session:
     * {@code Return} on success, {@code Error} on error and {@code Cancel} on cancel.
     *
     * @param oneTouchCtx The context under which this method will execute
     * @param session     The current session to be processed
     * @param returnUri   The URI that returned into the app
     * @return The result the session parsed from {@code returnUri}
     */
    public static Result handleReturn(com.paypal.android.sdk.onetouch.core.base.ContextInspector oneTouchCtx, com.paypal.android.sdk.onetouch.core.Request session, Uri returnUri) {
        Result oneTouchResult = session.parseBrowserResponse(returnUri);
        // Any other result value records no event but is still returned.
        switch (oneTouchResult.getResultType()) {
            case Success:
                session.trackFpti(oneTouchCtx.getContext(), com.paypal.android.sdk.onetouch.core.fpti.TrackingPoint.Return, null);
                break;

            case Error:
                session.trackFpti(oneTouchCtx.getContext(), com.paypal.android.sdk.onetouch.core.fpti.TrackingPoint.Error, null);
                break;

            case Cancel:
                session.trackFpti(oneTouchCtx.getContext(), com.paypal.android.sdk.onetouch.core.fpti.TrackingPoint.Cancel, null);
                break;
        }

        return oneTouchResult;
    }
}
