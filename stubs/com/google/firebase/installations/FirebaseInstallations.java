// Stand-in for Firebase Installations' FirebaseInstallations (com.google.firebase:firebase-installations):
// the installation id (FID) is made on this device, once per process, in Firebase's format: 22
// URL-safe base64 characters from 17 random bytes whose first four bits are 0111.
package com.google.firebase.installations;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private String id;

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forResult(id());
    }

    /** The FID, made on first use. */
    private synchronized String id() {
        // The FID lives only in this object, so each new process makes a new one; Firebase stores
        // it across launches.
        if (id == null) {
            byte[] bytes = new byte[17];
            new SecureRandom().nextBytes(bytes);
            bytes[0] = (byte) (0x70 | (bytes[0] & 0x0F));
            String encoded = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            id = encoded.substring(0, 22);
        }
        return id;
    }
}
