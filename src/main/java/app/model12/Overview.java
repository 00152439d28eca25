package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Fourteen strings under ids 2 to 15, as {@link ParcelCreatorNine} reads them back.
 */
public final class Overview extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Overview> CREATOR = new ParcelCreatorNine();
    public String string2;
    public String string3;
    public String string4;
    public String string5;
    public String string6;
    public String string7;
    public String string8;
    public String string9;
    public String string10;
    public String string11;
    public String string12;
    public String string13;
    public String string14;
    public String string15;

    public Overview(String string2, String string3, String string4, String string5, String string6, String string7, String string8, String string9, String string10, String string11, String string12, String string13, String string14, String string15) {
        this.string2 = string2;
        this.string3 = string3;
        this.string4 = string4;
        this.string5 = string5;
        this.string6 = string6;
        this.string7 = string7;
        this.string8 = string8;
        this.string9 = string9;
        this.string10 = string10;
        this.string11 = string11;
        this.string12 = string12;
        this.string13 = string13;
        this.string14 = string14;
        this.string15 = string15;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.string2, false);
        SafeParcelWriter.writeString(parcel, 3, this.string3, false);
        SafeParcelWriter.writeString(parcel, 4, this.string4, false);
        SafeParcelWriter.writeString(parcel, 5, this.string5, false);
        SafeParcelWriter.writeString(parcel, 6, this.string6, false);
        SafeParcelWriter.writeString(parcel, 7, this.string7, false);
        SafeParcelWriter.writeString(parcel, 8, this.string8, false);
        SafeParcelWriter.writeString(parcel, 9, this.string9, false);
        SafeParcelWriter.writeString(parcel, 10, this.string10, false);
        SafeParcelWriter.writeString(parcel, 11, this.string11, false);
        SafeParcelWriter.writeString(parcel, 12, this.string12, false);
        SafeParcelWriter.writeString(parcel, 13, this.string13, false);
        SafeParcelWriter.writeString(parcel, 14, this.string14, false);
        SafeParcelWriter.writeString(parcel, 15, this.string15, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
