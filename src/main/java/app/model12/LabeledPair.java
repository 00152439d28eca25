package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Two strings under ids 1 and 2 and an int under id 3, as {@link LabeledPairCreator} reads them
 * back.
 */
public final class LabeledPair extends a_2 {
    public static final Parcelable.Creator<LabeledPair> CREATOR = new LabeledPairCreator();
    public String first;
    public String second;
    public int number;

    public LabeledPair(String first, String second, int number) {
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.n(parcel, 1, this.first, false);
        b_2.n(parcel, 2, this.second, false);
        b_2.i(parcel, 3, this.number);
        b_2.b(parcel, header);
    }
}
