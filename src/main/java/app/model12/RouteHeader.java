package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The record {@link RoutePlan} nests under id 1. No code in the tree reads or builds its fields, so
 * it keeps none: it writes an empty block, and {@link RouteHeaderCreator} skips whatever fields a parcel
 * holds.
 */
public final class RouteHeader extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RouteHeader> CREATOR = new RouteHeaderCreator();

    public RouteHeader() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
