package app.payment.threeds;

import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;

import app.ui.base.optional.Optional;

import io.reactivex.Single;

import java.util.Map;

/**
 * Interface representing a 3DS implementation, e.g. Stripe or Torbetix.
 * Every class that provides its own 3DS implementation implements it.
 */
public interface ThreeDSAuthManager {
  /**
   * Fetches the 3DS client authentication for the given payment data.
   * @param data payment data
   * @return ThreeDSClientAuth in the form of {@link Optional}
   */
  Single<Optional<ThreeDSClientAuth>> fetchClientAuth(Map<String, ? extends Object> data);

  /**
   * Fetches the device data when dealing with 3DS.
   * @return the device data from the 3DS provider in the form of {@link Optional}
   */
  Single<Optional<ThreeDSDeviceData>> fetchDeviceData();
}
