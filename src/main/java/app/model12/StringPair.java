/*
 * Parcelable pair of two public, mutable strings; writeToParcel writes them through U1.b_2 helpers
 * under ids 2 and 3, and CREATOR is a StringPairCreator.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends U1.a_2 {


    public String firstValue;
    public String secondValue;
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

    public StringPair(String firstValue,String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value U1.b_2.a returns is passed to U1.b_2.b only after both strings are written, so
        // new field writes belong between these two calls.
        int a2 = U1.b_2.a(parcel);
        U1.b_2.n(parcel, 2, this.firstValue, false);
        U1.b_2.n(parcel, 3, this.secondValue, false);
        U1.b_2.b(parcel, a2);
    }
}
