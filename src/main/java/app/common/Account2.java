package app.common;

import android.content.ServiceConnection;

/**
 * A service connection that binds on its own behalf: ServiceBinder does not track connections of
 * this kind and binds them directly.
 */
public abstract class Account2 implements ServiceConnection {
}
