/*
 * An immutable pair of an int and a String array, written to a parcel in safe-parcel form. The int
 * goes to field 1 and the array to field 2, inside an object header.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntStringArrayParcelable extends AbstractSafeParcelable {
   public static final Parcelable.Creator<IntStringArrayParcelable> CREATOR = new IntStringArrayParcelableCreator();
   private final int code;
   private final String[] names;

   public IntStringArrayParcelable(int code, String[] names) {
      this.code = code;
      this.names = names;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.code);
      // The false flag omits a null array instead of writing a null marker.
      SafeParcelWriter.writeStringArray(parcel, 2, this.names, false);
      // Fills in the object's length at start, so this call must follow the last field written.
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
