package app.location;

import android.os.IBinder;
import android.os.Parcel;

import app.strings.StringLookup;

/**
 * Binder proxy for StatusCallback. Each call is one one-way transaction, under the codes that
 * StatusCallbackStub reads.
 */
public final class StatusCallbackProxy extends ServiceProxy implements StatusCallback {
    StatusCallbackProxy(IBinder binder) {
        super(binder, StringLookup.lookup(18231));
    }

    /**
     * Code 1 carries the one StatusResult that StatusCallbackStub reads back.
     */
    @Override
    public final void onResult(StatusResult statusResult) {
        Parcel data = obtainParcel();
        BookingKind.writeParcelable(data, statusResult);
        transactOneWay(1, data);
    }

    /**
     * Code 2 has no payload.
     */
    @Override
    public final void onCancel() {
        transactOneWay(2, obtainParcel());
    }
}
