/*
 * Parcelable wrapper around a single Status, written in SafeParcel format as field 1.
 * StatusResultCreator reads it back, and the status callbacks take their Status from it.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable {
    /**
     * Shared instance built from Status.RESULT_SUCCESS.
     */
    public static final StatusResult SUCCESS = new StatusResult(Status.RESULT_SUCCESS);
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    private final Status status;

    public final Status getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header records the object's extent so that a reader can skip fields it doesn't know.
        // finishObjectHeader closes it after the last field.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the id that StatusResultCreator checks. The false argument means a
        // null status is left out rather than written.
        SafeParcelWriter.writeParcelable(parcel, 1, status, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StatusResult(Status status) {
        this.status = status;
    }
}
