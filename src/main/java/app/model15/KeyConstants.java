/*
 * Three KeyId constants, each made by KeyId.of from a looked-up string when the class initializes.
 */
package app.model15;

import app.keys.KeyId;
import app.strings.StringLookup;

public abstract class KeyConstants {
    public static final KeyId SIGNING_KEY = KeyId.of(StringLookup.lookup(24597));
    public static final KeyId ENCRYPTION_KEY = KeyId.of(StringLookup.lookup(24598));
    public static final KeyId HMAC_KEY = KeyId.of(StringLookup.lookup(24599));
}
