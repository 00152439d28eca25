package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings under ids 2 and 3 and an int under id 4, as {@link TimingCreator} reads them back.
 * {@link ItemTypeB} nests one under id 10; {@link LabeledPair} is the same record in the layout
 * whose ids start at 1.
 */
public final class Timing extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Timing> CREATOR = new TimingCreator();
    public String first;
    public String second;
    public int number;

    public Timing(String first, String second, int number) {
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.writeInt(parcel, 4, this.number);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
