/*
 * Wraps a window brightness change in a Completable whose lifetime is the subscription.
 * Subscribing records the window's current screenBrightness and sets the new level, and disposing
 * writes the recorded value back. create$default supplies full brightness when the caller leaves
 * the level out, and setBrightness is the one place that writes the window attributes.
 */
package app.checkout.support;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Raises the screen's brightness while a barcode is shown, so a scanner can read it. Subscribe on the
 * main thread; the brightness goes back to what it was when the subscription is disposed.
 */
public final class BarcodeRepository {

    public final Activity activity;

    public BarcodeRepository(Activity activity) {
        this.activity = activity;
    }

    /**
     * Never completes: the brightness stays at the given level (0 to 1) until disposed.
     */
    public final Completable create(final float brightness) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                final Window window = activity.getWindow();
                // The level is recorded per subscription, before the change. Disposal therefore
                // returns to whatever was in force when that subscription began.
                final float previous = window.getAttributes().screenBrightness;
                setBrightness(window, brightness);
                // The emitter never signals completion or error, so this cancellable runs only
                // when the subscription is disposed.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        setBrightness(window, previous);
                    }
                });
            }
        });
    }

    /**
     * Bit 0 of mask means brightness was not given and defaults to full brightness. The marker is
     * ignored.
     */
    public static Completable create$default(BarcodeRepository barcodeRepository, float brightness, int mask, Object marker) {
        // For example, mask 1 replaces whatever brightness was passed with
        // BRIGHTNESS_OVERRIDE_FULL (1.0), while mask 0 keeps the passed value.
        if ((mask & 1) != 0) {
            brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        }
        return barcodeRepository.create(brightness);
    }

    private static void setBrightness(Window window, float brightness) {
        // The attributes are read, changed and set back because a window applies a new brightness
        // only through setAttributes.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }
}
