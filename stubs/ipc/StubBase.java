// Stand-in for a shrunk binder-stub base class of Google Play services (package ipc), which no
// published jar holds under this name.
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Local side of a binder interface: the binder itself, registered under the interface descriptor. */
public abstract class StubBase extends Binder implements IInterface {
    protected StubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
