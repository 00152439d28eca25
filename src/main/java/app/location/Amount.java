package app.location;

import android.os.Parcel;

/**
 * Parcel of the registration that LocationService's update, current-location and settings calls
 * send with their request. No code in the tree builds one with content or reads its fields, so it
 * keeps none and writes an empty block.
 */
public final class Amount extends U1.a_2 {
    public Amount() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = U1.b_2.a(parcel);
        U1.b_2.b(parcel, start);
    }
}
