package shadows;

import app.strings.NativeLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for loading the native library behind app.strings.StringLookup: under Robolectric
 * {@link ShadowStringLookup} stands in for that library, so there is nothing to load.
 */
@Implements(NativeLoader.class)
public class ShadowNativeLoader {

    /** Nothing to load: the library's methods are shadowed. */
    @Implementation
    protected static void init() {
    }
}
