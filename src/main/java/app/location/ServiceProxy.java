package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ProxyBase;

/**
 * Remote side of a binder interface: each call is one transaction on the remote binder, its data
 * parcel headed by the interface descriptor.
 */
public class ServiceProxy extends ProxyBase {
    private final String descriptor;

    protected ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
        this.descriptor = descriptor;
    }

    /**
     * A new data parcel with the interface token written.
     */
    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data under code and returns the reply, its exception header read; data is recycled.
     * A remote failure comes back as an unchecked exception.
     */
    protected final Parcel transactForReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            asBinder().transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Sends data under code and reads only the reply's exception header; both parcels are recycled.
     */
    protected final void transactNoResult(int code, Parcel data) {
        transactForReply(code, data).recycle();
    }

    /**
     * Sends data under code without waiting for the remote side; data is recycled.
     */
    protected final void transactOneWay(int code, Parcel data) {
        try {
            asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
