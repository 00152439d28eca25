package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two doubles under ids 2 and 3, as {@link TransitCreator} reads them back. {@link ItemTypeB}
 * nests one under id 12; {@link CoordinatesParcel} is the same pair in the layout whose ids start
 * at 1.
 */
public final class Transit extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Transit> CREATOR = new TransitCreator();
    public double first;
    public double second;

    public Transit(double first, double second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 2, this.first);
        SafeParcelWriter.writeDouble(parcel, 3, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
