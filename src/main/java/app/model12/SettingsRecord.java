package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Six ints under ids 2 to 7, a flag under id 8 and a text under id 9, as {@link SettingsCreator}
 * reads them back. {@link Transfer} nests two of them.
 */
public final class SettingsRecord extends a_2 {
    public static final Parcelable.Creator<SettingsRecord> CREATOR = new SettingsCreator();
    public int field2;
    public int field3;
    public int field4;
    public int field5;
    public int field6;
    public int field7;
    public boolean flag;
    public String text;

    public SettingsRecord(int field2, int field3, int field4, int field5, int field6, int field7, boolean flag, String text) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.i(parcel, 2, this.field2);
        b_2.i(parcel, 3, this.field3);
        b_2.i(parcel, 4, this.field4);
        b_2.i(parcel, 5, this.field5);
        b_2.i(parcel, 6, this.field6);
        b_2.i(parcel, 7, this.field7);
        b_2.c(parcel, 8, this.flag);
        b_2.n(parcel, 9, this.text, false);
        b_2.b(parcel, header);
    }
}
