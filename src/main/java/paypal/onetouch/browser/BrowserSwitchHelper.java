package paypal.onetouch.browser;

import android.content.Intent;
import android.net.Uri;

import d.h.a.a.b.a.f_2;
import d.h.a.a.b.a.h.e_2;
import d.h.a.a.b.a.h.g_2;
import d.h.a.a.b.a.h.h_2;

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
    public static Intent buildBrowserSwitchIntent(d.h.a.a.b.a.g.a oneTouchCtx, e_2 request, d.h.a.a.b.a.e_2 session) {
        g_2 config = request.b();

        String appLinkScheme = session.g();

        h_2 appSwitchTarget = session.f(config);
        // List order sets priority: only the first package that passes the check is used.
        for (String targetPackage : (List<String>) appSwitchTarget.e()) {
            if (h_2.i(oneTouchCtx.b(), appLinkScheme, targetPackage)) {

                // The event is recorded before the intent is returned, so it is logged even if the
                // caller never starts the intent.
                session.s(oneTouchCtx.b(), d.h.a.a.b.a.j.c_2.SwitchToBrowser, appSwitchTarget.b());

                return h_2.a(oneTouchCtx.b(), appLinkScheme, targetPackage);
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
    public static f_2 handleReturn(d.h.a.a.b.a.g.a oneTouchCtx, d.h.a.a.b.a.e_2 session, Uri returnUri) {
        f_2 oneTouchResult = session.n(returnUri);
        // Any other result value records no event but is still returned.
        switch (oneTouchResult.d()) {
            case Success:
                session.s(oneTouchCtx.b(), d.h.a.a.b.a.j.c_2.Return, null);
                break;

            case Error:
                session.s(oneTouchCtx.b(), d.h.a.a.b.a.j.c_2.Error, null);
                break;

            case Cancel:
                session.s(oneTouchCtx.b(), d.h.a.a.b.a.j.c_2.Cancel, null);
                break;
        }

        return oneTouchResult;
    }
}
