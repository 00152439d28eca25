/*
 * Receiving side of StatusCallback. Code 1 reads a StatusResult and calls onResult, and code 2
 * calls onCancel without reading anything. Any other code returns false, while both handled codes
 * return true.
 */
package app.location;

import android.os.Parcel;

import app.strings.StringLookup;

public abstract class StatusCallbackStub extends ChannelStore implements StatusCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        switch (code) {
            case 1:
                StatusResult result = (StatusResult) BookingKind.readParcelable(parcel, StatusResult.CREATOR);
                BookingKind.checkNoDataAvail(parcel);
                onResult(result);
                break;
            case 2:
                onCancel();
                break;
            default:
                return false;
        }
        return true;
    }

    public StatusCallbackStub() {
        super(StringLookup.lookup(18505));
    }
}
