/*
 * Serves as the 3DS manager for payment providers without their own 3DS handling: both fetch
 * methods answer at once with an absent Optional, so callers go on without client auth or device
 * data.
 */
package app.payment.threeds;

import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;

import app.ui.base.optional.Optional;

import io.reactivex.Single;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpThreeDSAuthManager implements ThreeDSAuthManager {
  @Override
  public Single<Optional<ThreeDSClientAuth>> fetchClientAuth(Map<String, ? extends Object> data) {
    // The data map is checked only for null and is otherwise ignored.
    Intrinsics.checkNotNullParameter(data, "data");
    Single<Optional<ThreeDSClientAuth>> just = Single.just(Optional.Companion.absent());
    Intrinsics.checkNotNullExpressionValue(just, "Single.just(Optional.absent())");
    return just;
  }

  @Override
  public Single<Optional<ThreeDSDeviceData>> fetchDeviceData() {
    Single<Optional<ThreeDSDeviceData>> just = Single.just(Optional.Companion.absent());
    Intrinsics.checkNotNullExpressionValue(just, "Single.just(Optional.absent())");
    return just;
  }
}
