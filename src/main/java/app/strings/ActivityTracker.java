/*
 * Lifecycle callback whose seven overrides are all native, so every activity event is handled
 * outside Java. Native b runs at construction and native a at finalization, bracketing the
 * object's life.
 */
package app.strings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lombok.SneakyThrows;

/**
 * Forwards the activity lifecycle callbacks to native code.
 *
 * @see Application.ActivityLifecycleCallbacks
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	
	@Override
	public native void onActivityCreated(Activity activity, Bundle savedInstanceState);
	
	@Override
	public native void onActivityDestroyed(Activity activity);

	@Override
	public native void onActivityPaused(Activity activity);
	
	@Override
	public native void onActivityResumed(Activity activity);
	
	@Override
	public native void onActivitySaveInstanceState(Activity activity, Bundle outState);
	
	@Override
	public native void onActivityStarted(Activity activity);

	@Override
	public native void onActivityStopped(Activity activity);
	
	private native void b();
	
	private native void a();
	
	public ActivityTracker() {
		// Runs before the constructor returns, so before any caller can register this instance for
		// callbacks.
		b();
	}
	
	@Override
	@SneakyThrows
	protected void finalize() {
		// The finally block keeps super.finalize() running even if native a throws; @SneakyThrows
		// lets the Throwable from super.finalize() escape without a throws clause.
		try {
			a();
		} finally {
			super.finalize();
		}
	}
	
	// Only touched by native code.
	private long nativeHandle;
}
