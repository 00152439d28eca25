package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Two doubles under ids 2 and 3, as {@link TransitCreator} reads them back. {@link ItemTypeB}
 * nests one under id 12; {@link CoordinatesParcel} is the same pair in the layout whose ids start
 * at 1.
 */
public final class Transit extends a_2 {
    public static final Parcelable.Creator<Transit> CREATOR = new TransitCreator();
    public double first;
    public double second;

    public Transit(double first, double second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.f(parcel, 2, this.first);
        b_2.f(parcel, 3, this.second);
        b_2.b(parcel, header);
    }
}
