/*
 * Holds an int kind and a string array and flattens them into a safe-parcel object, with the int
 * under field id 2 and the array under id 3. Reading it back is left to the CREATOR instance.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Alert extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Alert> CREATOR = new IntStringArrayCreator();
    public int tokenKind;
    public String[] tokens;

    public Alert(int kind, String[] tokens) {
        this.tokenKind = kind;
        this.tokens = tokens;
    }

    @Override  // AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.tokenKind);
        // With writeNull set to false, a null array is left out of the parcel entirely, so a
        // reader sees no field 3 at all.
        SafeParcelWriter.writeStringArray(parcel, 3, this.tokens, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
