// Stand-in for a shrunk binder-proxy base class of Google Play services (package ipc), which no
// published jar holds under this name.
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/** Remote side of a binder interface: holds the remote binder (the descriptor names its interface). */
public class ProxyBase implements IInterface {
    private final IBinder remote;

    protected ProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
