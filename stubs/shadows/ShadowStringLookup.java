package shadows;

import app.strings.StringLookup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind {@link StringLookup} (its string table is not part of
 * this source). Runs as a Robolectric shadow of the two native methods.
 *
 * <p>{@code a(int)} gives, for each id, a distinct opaque token built from the id; it is never
 * the real text. {@code a(Class, int)} fills no field: the registered holder keeps its values.
 */
@Implements(StringLookup.class)
public class ShadowStringLookup {

    /** Returns the token of {@code row}: "s" followed by the id in decimal. */
    @Implementation
    protected static String a(int row) {
        return "s" + row;
    }

    /** Registration: nothing is known about the holder's values, so nothing is set. */
    @Implementation
    protected static void a(Class<?> collection, int row) {
    }
}
