/*
 * Builds a new random token from sixteen SecureRandom bytes, hex-encoded by HexUtils and wrapped
 * in a SplitSecret.
 */
package app.sync;

import java.security.SecureRandom;

import app.config3.SplitSecret;
import biometric.signing.HexUtils;

public final class TokenGenerator {
    public final SplitSecret newToken() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[16];
        secureRandom.nextBytes(bytes);
        return new SplitSecret(HexUtils.bytesToHex(bytes));
    }
}
