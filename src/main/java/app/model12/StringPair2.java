package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Two strings under ids 1 and 2, as {@link StringPairCreator2} reads them back.
 */
public final class StringPair2 extends a_2 {
    public static final Parcelable.Creator<StringPair2> CREATOR = new StringPairCreator2();
    public String first;
    public String second;

    public StringPair2(String first, String second) {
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
