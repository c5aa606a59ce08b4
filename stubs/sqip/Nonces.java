// Part of the Square In-App Payments SDK stand-in (com.squareup.sdk.in-app-payments): makes the
// card nonces that Square's servers would issue, as "cnon:" and a digest of what they stand for.
package sqip;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Nonces {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();

    private Nonces() {
    }

    static String nonce(String source) {
        try {
            // The same source always yields the same nonce here, whereas Square issues a new
            // single-use nonce for each request.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder("cnon:");
            for (int i = 0; i < 24; i++) {
                out.append(ALPHABET[(hash[i] & 0xff) % ALPHABET.length]);
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
