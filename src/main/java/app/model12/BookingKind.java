/*
 * Value record of four ints and a long that serializes itself as a safe-parcel object.
 * writeToParcel writes field ids 2 through 6 in declaration order. MetricsRecordCreator, assigned
 * as CREATOR, reads those ids back in any order into a new instance.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BookingKind extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BookingKind> CREATOR;
    public int height;
    public int width;
    public int depth;
    public long timestamp;
    public int flags;

    static {
        // The creator and writeToParcel must agree on ids: 2 height, 3 width, 4 depth, 5
        // timestamp, 6 flags. Renumbering one side alone silently swaps values.
        CREATOR = new MetricsRecordCreator();
    }

    public BookingKind(int height, int width, int depth, long timestamp, int flags) {
        super();
        this.height = height;
        this.width = width;
        this.depth = depth;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override  // AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.height);
        SafeParcelWriter.writeInt(parcel, 3, this.width);
        SafeParcelWriter.writeInt(parcel, 4, this.depth);
        SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
        SafeParcelWriter.writeInt(parcel, 6, this.flags);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
