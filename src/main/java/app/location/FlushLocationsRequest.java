package app.location;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcel of the request that LocationService.flushLocations sends. No code in the tree builds one
 * with content or reads its fields, so it keeps none and writes an empty block.
 */
public final class FlushLocationsRequest extends AbstractSafeParcelable {
    public FlushLocationsRequest() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
