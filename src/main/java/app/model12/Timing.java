package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Two strings under ids 2 and 3 and an int under id 4, as {@link TimingCreator} reads them back.
 * {@link ItemTypeB} nests one under id 10; {@link LabeledPair} is the same record in the layout
 * whose ids start at 1.
 */
public final class Timing extends a_2 {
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
        int header = b_2.a(parcel);
        b_2.n(parcel, 2, this.first, false);
        b_2.n(parcel, 3, this.second, false);
        b_2.i(parcel, 4, this.number);
        b_2.b(parcel, header);
    }
}
