/*
 * Parcelable holding an int and a String array. writeToParcel writes them under ids 1 and 2
 * between U1.b_2.a and U1.b_2.b, passing the start value from the first call to the last.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringArrayParcelable extends U1.a_2 {
   public static final Parcelable.Creator<IntStringArrayParcelable> CREATOR = new IntStringArrayParcelableCreator();
   private final int code;
   private final String[] names;

   public IntStringArrayParcelable(int code, String[] names) {
      this.code = code;
      this.names = names;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = U1.b_2.a(parcel);
      U1.b_2.i(parcel, 1, this.code);
      U1.b_2.o(parcel, 2, this.names, false);
      U1.b_2.b(parcel, start);
   }
}
