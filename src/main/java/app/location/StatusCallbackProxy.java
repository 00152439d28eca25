/*
 * Wraps a binder on the sending side of StatusCallback, passing a StringLookup result to
 * ServiceProxy.
 */
package app.location;

import android.os.IBinder;

import app.strings.StringLookup;

public final class StatusCallbackProxy extends ServiceProxy implements StatusCallback {
    StatusCallbackProxy(IBinder binder) {
        super(binder, StringLookup.lookup(18231));
    }
}
