/*
 * Parcelable value pairing an int with a String array; writeToParcel emits them under ids 2 and 3,
 * and CREATOR is an IntStringArrayCreator.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

public final class Alert extends a_2 {
    public static final Parcelable.Creator<Alert> CREATOR = new IntStringArrayCreator();
    public int tokenKind;
    public String[] tokens;

    public Alert(int kind, String[] tokens) {
        this.tokenKind = kind;
        this.tokens = tokens;
    }

    @Override  // U1.a_2
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by b_2.a is kept and passed to b_2.b after the last field, so both
        // field writes sit between those two calls.
        int header = b_2.a(parcel);
        b_2.i(parcel, 2, this.tokenKind);
        b_2.o(parcel, 3, this.tokens, false);
        b_2.b(parcel, header);
    }
}
