/*
 * Client-side IdentityService built on a remote IBinder and an interface descriptor.
 */
package binder;

import android.os.IBinder;

import app.strings.StringLookup;

import ipc.ProxyBase;

public final class RemoteProxy extends ProxyBase implements IdentityService {
    RemoteProxy(IBinder remote) {
        super(remote, StringLookup.lookup(21431));
    }
}
