package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings under ids 1 and 2 and an int under id 3, as {@link LabeledPairCreator} reads them
 * back.
 */
public final class LabeledPair extends AbstractSafeParcelable {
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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.writeInt(parcel, 3, this.number);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
