// Stand-in for a shrunk binder-proxy base class of Google Play services (package ipc), which no
// published jar holds under this name.
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/** Remote side of a binder interface: holds the remote binder and the interface descriptor. */
public class ProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** The interface descriptor of the remote binder. */
    protected String getInterfaceDescriptor() {
        return descriptor;
    }
}
