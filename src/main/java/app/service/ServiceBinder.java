/*
 * Binds and unbinds Android services through one lazily created, process-wide instance. Binding
 * first refuses packages whose application info has a given flag set, then binds, using an
 * executor where the platform allows it. Every connection that is not an Account2 is recorded in a
 * concurrent map while it is bound. A failed bind, or one that throws, drops that record again.
 * Unbinding looks up the recorded connection, unbinds it while ignoring errors, and removes the
 * entry.
 */
package app.service;

import app.common.Account2;
import app.common.Preconditions2;

import app.platform.SdkVersion;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import app.wrappers.PackageCompat;

import app.strings.StringLookup;

import java.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public class ServiceBinder {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ServiceBinder instance;
    private static final Object lock = new Object();
    /**
     * Each tracked connection maps to itself; the stored value is the one unbind passes to the
     * platform.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder result = instance;
        Preconditions2.checkNotNull(result);
        return result;
    }

    private ServiceBinder() {
    }

    /**
     * Swallows the errors raised when a connection was never bound or is already unbound, so
     * unbind cannot fail for that reason.
     */
    private static void unbindQuietly(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    /**
     * A missing package only skips the flag check and binding still goes ahead; when the flag is
     * set, the method returns false and nothing is bound or tracked.
     */
    private final boolean bindInternal(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, boolean enabled, Executor executor) {
        boolean bound;
        String tag = StringLookup.get(54654);
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            StringLookup.get(54655).equals(packageName);
            try {
                // Refuse to bind to a package that is in the stopped state
                if ((PackageCompat.of(context).getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
                    Log.w(tag, StringLookup.get(54656));
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (shouldTrack(serviceConnection)) {
            // putIfAbsent keeps the first entry, so a second, distinct connection that is equal to
            // the first only triggers a warning and is not recorded.
            ServiceConnection existing = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                Log.w(tag, String.format(StringLookup.get(54657), (Object) serviceConnection, (Object) callerName, (Object) intent.getAction()));
            }
            try {
                bound = bindServiceCompat(context, intent, serviceConnection, flags, executor);
            } catch (Throwable t) {
                // The two-argument remove deletes the entry only if it still maps to this very
                // connection; the exception is then rethrown to the caller.
                this.connections.remove(serviceConnection, serviceConnection);
                throw t;
            }
            if (!bound) {
                this.connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            bound = bindServiceCompat(context, intent, serviceConnection, flags, executor);
        }
        return bound;
    }

    private static boolean shouldTrack(ServiceConnection serviceConnection) {
        return !(serviceConnection instanceof Account2);
    }

    /**
     * The executor-taking bindService is used only when the SDK check passes and an executor is
     * given; otherwise the plain three-argument form runs.
     */
    private static final boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        Executor effectiveExecutor = executor;
        if (executor == null) {
            effectiveExecutor = null;
        }
        if (SdkVersion.supportsExecutorBinding() && effectiveExecutor != null) {
            return context.bindService(intent, flags, effectiveExecutor, serviceConnection);
        }
        return context.bindService(intent, serviceConnection, flags);
    }

    public boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        // The caller's class name is used only in the duplicate-connection warning; no executor is
        // passed.
        String name = context.getClass().getName();
        return bindInternal(context, name, intent, serviceConnection, flags, true, null);
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        // Account2 connections and connections that are not recorded are unbound directly, with no
        // map lookup.
        if (!shouldTrack(serviceConnection) || !this.connections.containsKey(serviceConnection)) {
            unbindQuietly(context, serviceConnection);
            return;
        }
        try {
            unbindQuietly(context, (ServiceConnection) this.connections.get(serviceConnection));
        } finally {
            // Runs in finally, so the record is always removed after the unbind attempt.
            this.connections.remove(serviceConnection);
        }
    }

    public final boolean bindWithTag(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // Passes the caller name and executor on, so the executor form of binding can be used
        // where supported.
        return bindInternal(context, callerName, intent, serviceConnection, 4225, true, executor);
    }
}
