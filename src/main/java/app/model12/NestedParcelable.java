package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Six ints under ids 1 to 6, a flag under id 7 and a text under id 8, as
 * {@link NestedParcelableCreator} reads them back. {@link SevenFieldParcelable} nests two of them,
 * as {@link Transfer} nests two {@link SettingsRecord}, the same record in the layout whose ids
 * start at 2.
 */
public final class NestedParcelable extends AbstractSafeParcelable {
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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.field1);
        SafeParcelWriter.writeInt(parcel, 2, this.field2);
        SafeParcelWriter.writeInt(parcel, 3, this.field3);
        SafeParcelWriter.writeInt(parcel, 4, this.field4);
        SafeParcelWriter.writeInt(parcel, 5, this.field5);
        SafeParcelWriter.writeInt(parcel, 6, this.field6);
        SafeParcelWriter.writeBoolean(parcel, 7, this.flag);
        SafeParcelWriter.writeString(parcel, 8, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
