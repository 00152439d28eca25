package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.StubBase;

/**
 * Local side of a binder callback. Transactions with a user code are checked against the
 * descriptor and handed to dispatchTransaction; system codes go to Binder first.
 */
public abstract class ChannelStore extends StubBase {
    protected ChannelStore(String descriptor) {
        super(descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Handles one call; returns false for a code the callback does not know.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
