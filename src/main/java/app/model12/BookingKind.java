/*
 * Parcelable record of three ints, a long timestamp and int flags. writeToParcel writes them under
 * ids 2 through 6, and MetricsRecordCreator, assigned to CREATOR, reads those same ids back and
 * passes them to the constructor in the same order.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

public final class BookingKind extends a_2 {
    public static final Parcelable.Creator<BookingKind> CREATOR;
    public int height;
    public int width;
    public int depth;
    public long timestamp;
    public int flags;

    static {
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

    @Override  // U1.a_2
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // Ids written here line up with the cases in MetricsRecordCreator; a field written under
        // an id it has no case for would come back as 0.
        int header = b_2.a(parcel);
        b_2.i(parcel, 2, this.height);
        b_2.i(parcel, 3, this.width);
        b_2.i(parcel, 4, this.depth);
        // Only the timestamp goes through b_2.k, and MetricsRecordCreator reads id 5 with r rather
        // than q, matching its long type.
        b_2.k(parcel, 5, this.timestamp);
        b_2.i(parcel, 6, this.flags);
        b_2.b(parcel, header);
    }
}
