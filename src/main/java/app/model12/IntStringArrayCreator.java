/*
 * Rebuilds an Alert from a safe parcel. It walks the fields inside the object header, reads an int
 * from field 2 and a String array from field 3, and skips every other field id. If a field is
 * absent, its value stays at the default of 0 or null.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringArrayCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int code = 0;
      String[] names = null;

      // If a field id repeats, its later value overwrites the earlier one.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 2) {
            if (fieldId != 3) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               names = SafeParcelReader.createStringArray(parcel, header);
            }
         } else {
            code = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Confirms that reading stopped exactly at the end the header declared.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Alert(code, names);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Alert[size];
   }
}
