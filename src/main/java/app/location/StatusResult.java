package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Parcelable wrapper around a single Status, written as field 1.
 */
public final class StatusResult extends U1.a_2 {
    public static final StatusResult SUCCESS = new StatusResult(Status.RESULT_SUCCESS);
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    private final Status status;

    public final Status getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start and closing calls bracket the fields; StatusResultCreator reads field 1 back.
        int start = U1.b_2.a(parcel);
        U1.b_2.m(parcel, 1, status, flags, false);
        U1.b_2.b(parcel, start);
    }

    public StatusResult(Status status) {
        this.status = status;
    }
}
