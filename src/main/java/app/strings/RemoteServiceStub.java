package app.strings;

import android.os.Binder;

/**
 * Binder of {@link BackgroundService}: the state its clients read.
 */
public abstract class RemoteServiceStub extends Binder {

	public abstract boolean isEnabled();

	public abstract int getVersion();

	public abstract int getCount();

	public abstract int getStatus();
}
