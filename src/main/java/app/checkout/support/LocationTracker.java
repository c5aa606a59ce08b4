/*
 * Wraps the Play Services location, geofencing and settings clients for one BaseActivity and
 * exposes them as RxJava types or fire-and-forget calls. The constructor builds all three clients
 * from the activity once, and every later method reuses them. A missing permission surfaces as
 * SecurityException: the geofence methods drop it, getLastLocation turns it into an empty Maybe,
 * and observeLocationUpdates passes it to the subscriber as an error. Location updates are
 * registered for each subscription and unregistered when that subscription ends.
 */
package app.checkout.support;

import android.app.PendingIntent;
import android.location.Location;

import app.ui.base.BaseActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Cancellable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationTracker {
  public final BaseActivity<?, ?, ?> activity;

  public final FusedLocationProviderClient fusedLocationClient;

  public final GeofencingClient geofencingClient;

  public final SettingsClient settingsClient;

  /**
   * Throws NullPointerException for a null activity, and the checks after each client lookup do
   * the same if Play Services hands back null.
   */
  public LocationTracker(BaseActivity<?, ?, ?> activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    FusedLocationProviderClient createFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
    Intrinsics.checkNotNullExpressionValue(createFusedLocationProviderClient, "LocationServices.getFuse…nProviderClient(activity)");
    this.fusedLocationClient = createFusedLocationProviderClient;
    GeofencingClient createGeofencingClient = LocationServices.getGeofencingClient(activity);
    Intrinsics.checkNotNullExpressionValue(createGeofencingClient, "LocationServices.getGeofencingClient(activity)");
    this.geofencingClient = createGeofencingClient;
    SettingsClient createSettingsClient = LocationServices.getSettingsClient(activity);
    Intrinsics.checkNotNullExpressionValue(createSettingsClient, "LocationServices.getSettingsClient(activity)");
    this.settingsClient = createSettingsClient;
  }

  /**
   * The Task returned by addGeofences is dropped, so callers get no success or failure signal, and
   * a missing location permission silently makes this a no-op.
   */
  public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent geofencePendingIntent) {
    Intrinsics.checkNotNullParameter(geofencingRequest, "geofencingRequest");
    Intrinsics.checkNotNullParameter(geofencePendingIntent, "geofencePendingIntent");
    try {
      this.geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent);
    } catch (SecurityException unused) {
    }
  }

  public final Single<LocationSettingsResponse> checkLocationSettings(LocationRequest locationRequest) {
    Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    Task<LocationSettingsResponse> checkLocationSettings = this.settingsClient.checkLocationSettings(builder.build());
    Intrinsics.checkNotNullExpressionValue(checkLocationSettings, "task");
    // The activity is passed to RxTasks.toSingle along with the Task; nothing is cached, so each
    // call issues a new settings check.
    return io.ashdavies.rx.rxtasks.RxTasks.toSingle(checkLocationSettings, this.activity);
  }

  public final Maybe<Location> getLastLocation() {
    try {
      Task<Location> lastLocation = this.fusedLocationClient.getLastLocation();
      Intrinsics.checkNotNullExpressionValue(lastLocation, "task");
      // onErrorComplete turns any failure of the Task into plain completion, so subscribers get
      // either one Location or nothing, never an error.
      Maybe<Location> onErrorComplete = io.ashdavies.rx.rxtasks.RxTasks.toSingle(lastLocation, this.activity).toMaybe().onErrorComplete();
      Intrinsics.checkNotNullExpressionValue(onErrorComplete, "task.toSingle(activity).…Maybe().onErrorComplete()");
      return onErrorComplete;
    } catch (SecurityException unused) {
      Maybe<Location> empty = Maybe.empty();
      Intrinsics.checkNotNullExpressionValue(empty, "Maybe.empty()");
      return empty;
    }
  }

  /**
   * Unlike the other geofence methods, this catches every Exception, not only SecurityException,
   * and it also drops the returned Task.
   */
  public final void removeGeofences(PendingIntent geofencePendingIntent) {
    Intrinsics.checkNotNullParameter(geofencePendingIntent, "geofencePendingIntent");
    try {
      this.geofencingClient.removeGeofences(geofencePendingIntent);
    } catch (Exception unused) {
    }
  }

  public final void removeGeofencesById(List<String> geofenceIds) {
    Intrinsics.checkNotNullParameter(geofenceIds, "geofenceIds");
    try {
      this.geofencingClient.removeGeofences(geofenceIds);
    } catch (SecurityException unused) {
    }
  }

  public final Observable<Location> observeLocationUpdates(LocationRequest locationRequest) {
    Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");
    Observable<Location> create = Observable.create(new ObservableOnSubscribe<Location>() {

      @Override
      public final void subscribe(ObservableEmitter<Location> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each subscription gets its own callback, so several subscribers each hold a separate
        // registration with the fused client.
        LocationUpdatesCallback callback = new LocationUpdatesCallback(it);
        // The cancellable is set before updates are requested so that disposal, and also
        // termination through onError below, unregisters this callback.
        it.setCancellable(new Cancellable() {

          @Override
          public final void cancel() {
            LocationTracker.getFusedLocationClient(LocationTracker.this).removeLocationUpdates(callback);
          }
        });
        try {
          // A null Looper makes Play Services deliver callbacks on the subscribing thread's
          // Looper, so the subscribing thread needs one.
          LocationTracker.getFusedLocationClient(LocationTracker.this).requestLocationUpdates(locationRequest, callback, null);
        } catch (SecurityException e) {
          it.onError(e);
        }
      }
    });
    Intrinsics.checkNotNullExpressionValue(create, "Observable.create<Locati…)\n            }\n        }");
    return create;
  }

  // Accessor used by the location-updates subscription.
  public static final FusedLocationProviderClient getFusedLocationClient(LocationTracker locationTracker) {
    return locationTracker.fusedLocationClient;
  }
}
