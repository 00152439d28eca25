package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The record {@link DirectionsResponse} nests under id 2. No code in the tree reads or builds its fields, so
 * it keeps none: it writes an empty block, and {@link DirectionsHeaderCreator} skips whatever fields a parcel
 * holds.
 */
public final class DirectionsHeader extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DirectionsHeader> CREATOR = new DirectionsHeaderCreator();

    public DirectionsHeader() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
