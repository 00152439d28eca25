package app.location;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcel of the registration that LocationService's update, current-location and settings calls
 * send with their request. No code in the tree builds one with content or reads its fields, so it
 * keeps none and writes an empty block.
 */
public final class Amount extends AbstractSafeParcelable {
    public Amount() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
