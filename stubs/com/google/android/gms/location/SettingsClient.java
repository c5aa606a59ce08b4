// Stand-in for Google Play services' SettingsClient (com.google.android.gms:play-services-location):
// the settings check always passes, as there are no device settings to be wrong.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (request == null) {
            return Tasks.forException(new IllegalArgumentException("request must not be null"));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
