/*
 * Bridges fused location callbacks into an RxJava emitter: each onLocationResult pushes the
 * batch's last location to onNext, and the callback never completes or errors the stream itself.
 */
package app.checkout.support;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdatesCallback extends LocationCallback {
  public final ObservableEmitter<Location> emitter;

  public LocationUpdatesCallback(ObservableEmitter<Location> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onLocationResult(LocationResult result) {
    Intrinsics.checkNotNullParameter(result, "result");
    this.emitter.onNext(result.getLastLocation());
  }
}
