/*
 * Holds a header, two strings and four arrays and writes them in SafeParcelable form, each under a
 * fixed id from 2 to 8 inside one object header. The fields are public and can be reassigned, and
 * rebuilding from a parcel goes through ParcelCreatorFour, exposed as CREATOR.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DirectionsResponse extends AbstractSafeParcelable {
    public DirectionsHeader header;
    public RecordParcel[] legs;
    public String name;
    public String label;
    public Alert[] alerts;
    public PointRecord[] steps;
    public String[] tags;

    public static final Parcelable.Creator<DirectionsResponse> CREATOR = new ParcelCreatorFour();

    /**
     * References, arrays included, are stored as given without copying.
     */
    public DirectionsResponse(DirectionsHeader header, String name, String label, PointRecord[] steps, RecordParcel[] legs, String[] tags, Alert[] alerts) {
        this.header = header;
        this.name = name;
        this.label = label;
        this.steps = steps;
        this.legs = legs;
        this.tags = tags;
        this.alerts = alerts;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Each false argument means a null value is left out of the parcel instead of being
        // written as a null marker.
        SafeParcelWriter.writeParcelable(out, 2, header, flags, false);
        SafeParcelWriter.writeString(out, 3, name, false);
        SafeParcelWriter.writeString(out, 4, label, false);
        SafeParcelWriter.writeTypedArray(out, 5, steps, flags, false);
        SafeParcelWriter.writeTypedArray(out, 6, legs, flags, false);
        SafeParcelWriter.writeStringArray(out, 7, tags, false);
        SafeParcelWriter.writeTypedArray(out, 8, alerts, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
