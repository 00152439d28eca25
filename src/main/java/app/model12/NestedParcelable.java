package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Six ints under ids 1 to 6, a flag under id 7 and a text under id 8, as
 * {@link NestedParcelableCreator} reads them back. {@link SevenFieldParcelable} nests two of them,
 * as {@link Transfer} nests two {@link SettingsRecord}, the same record in the layout whose ids
 * start at 2.
 */
public final class NestedParcelable extends a_2 {
    public static final Parcelable.Creator<NestedParcelable> CREATOR = new NestedParcelableCreator();
    public int field1;
    public int field2;
    public int field3;
    public int field4;
    public int field5;
    public int field6;
    public boolean flag;
    public String text;

    public NestedParcelable(int field1, int field2, int field3, int field4, int field5, int field6, boolean flag, String text) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.i(parcel, 1, this.field1);
        b_2.i(parcel, 2, this.field2);
        b_2.i(parcel, 3, this.field3);
        b_2.i(parcel, 4, this.field4);
        b_2.i(parcel, 5, this.field5);
        b_2.i(parcel, 6, this.field6);
        b_2.c(parcel, 7, this.flag);
        b_2.n(parcel, 8, this.text, false);
        b_2.b(parcel, header);
    }
}
