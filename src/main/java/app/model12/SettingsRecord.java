package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Six ints under ids 2 to 7, a flag under id 8 and a text under id 9, as {@link SettingsCreator}
 * reads them back. {@link Transfer} nests two of them.
 */
public final class SettingsRecord extends AbstractSafeParcelable {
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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.field2);
        SafeParcelWriter.writeInt(parcel, 3, this.field3);
        SafeParcelWriter.writeInt(parcel, 4, this.field4);
        SafeParcelWriter.writeInt(parcel, 5, this.field5);
        SafeParcelWriter.writeInt(parcel, 6, this.field6);
        SafeParcelWriter.writeInt(parcel, 7, this.field7);
        SafeParcelWriter.writeBoolean(parcel, 8, this.flag);
        SafeParcelWriter.writeString(parcel, 9, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
