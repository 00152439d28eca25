/*
 * Cache-key contract: an implementation feeds itself into a MessageDigest and defines equals and
 * hashCode; charset is used for key strings.
 */
package load;

import app.strings.StringLookup;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
    public static final Charset charset = Charset.forName(StringLookup.get(39791));

    void updateDigest(MessageDigest messageDigest);

    boolean equals(Object obj);

    int hashCode();
}
