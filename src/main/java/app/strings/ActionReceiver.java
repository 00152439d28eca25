/*
 * Receives broadcasts and passes each context and intent unchanged to the native method a, with no
 * work done in Java.
 */
package app.strings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every received broadcast to native code.
 */
public class ActionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		a(context, intent);
	}

	private native void a(Context context, Intent intent);
}
