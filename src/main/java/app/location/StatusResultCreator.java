/*
 * Rebuilds a StatusResult by walking field headers from SafeParcelReader.o until the position from
 * SafeParcelReader.v. A header whose SafeParcelReader.k value is 1 is read as a Status, and every
 * other header goes to SafeParcelReader.u.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Stays null if field 1 never appears, in which case the StatusResult holds a null status.
        // If field 1 appears twice, the later read wins.
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            if (SafeParcelReader.k(header) != 1) {
                SafeParcelReader.u(parcel, header);
            } else {
                status = (Status) SafeParcelReader.d(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusResult[i];
    }
}
