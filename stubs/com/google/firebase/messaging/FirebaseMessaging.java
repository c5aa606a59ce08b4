// Stand-in for Firebase Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging): the
// registration token is made on this device, once per process: the installation id, a colon, and
// 134 random URL-safe characters beginning "APA91b", the shape of a real FCM token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import java.security.SecureRandom;

/**
 * The token is kept only in a field, so each new process makes a different one, while Firebase
 * keeps its token across app restarts until it is deleted or rotated.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // The installations task is already finished when it is handed out.
        Task<String> installationId = FirebaseInstallations.getInstance().getId();
        return installationId.isSuccessful()
                ? Tasks.forResult(token(installationId.getResult()))
                : Tasks.forException(installationId.getException());
    }

    private synchronized String token(String installationId) {
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(installationId).append(":APA91b");
            for (int i = 0; i < 134; i++) {
                sb.append(URL_SAFE.charAt(random.nextInt(URL_SAFE.length())));
            }
            token = sb.toString();
        }
        return token;
    }
}
