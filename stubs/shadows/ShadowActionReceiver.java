package shadows;

import android.content.Context;
import android.content.Intent;
import app.strings.ActionReceiver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native method of {@link ActionReceiver}, which belongs to the native library
 * that is not part of this source. Runs as a Robolectric shadow: a broadcast is handed to nothing.
 */
@Implements(ActionReceiver.class)
public class ShadowActionReceiver {

    @Implementation
    protected void a(Context context, Intent intent) {
    }
}
