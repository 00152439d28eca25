package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Two strings under ids 1 and 2, as {@link TitledPairCreator} reads them back.
 */
public final class TitledPair extends a_2 {
    public static final Parcelable.Creator<TitledPair> CREATOR = new TitledPairCreator();
    public String first;
    public String second;

    public TitledPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.n(parcel, 1, this.first, false);
        b_2.n(parcel, 2, this.second, false);
        b_2.b(parcel, header);
    }
}
