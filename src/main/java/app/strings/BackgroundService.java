/*
 * Service whose onBind returns the same ServiceDelegate for every intent; that binder's calls come
 * back to the native a, b, c and d methods here.
 */
package app.strings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BackgroundService extends Service {
	/**
	 * @see Service#onBind(Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	};

    public native IBinder a(Intent intent);
	public native boolean a();
    public native int b();
	public native int c();
	public native int d();

    private final RemoteServiceStub binder = new ServiceDelegate(this);
}
