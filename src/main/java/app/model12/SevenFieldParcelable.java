/*
 * An immutable parcelable that writes seven fields in safe-parcel form. Five strings go to field
 * ids 1 to 5, and two NestedParcelable values go to ids 6 and 7, all inside one object header. It
 * is read back through SevenFieldParcelableCreator.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SevenFieldParcelable extends AbstractSafeParcelable {
   public static final Parcelable.Creator<SevenFieldParcelable> CREATOR = new SevenFieldParcelableCreator();
   private final String first;
   private final String second;
   private final String third;
   private final String fourth;
   private final String fifth;
   private final NestedParcelable sixth;
   private final NestedParcelable seventh;

   public SevenFieldParcelable(String first, String second, String third, String fourth, String fifth, NestedParcelable sixth, NestedParcelable seventh) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // Field ids rise in the same order as the constructor arguments, and the false flag leaves
      // out any null string.
      SafeParcelWriter.writeString(parcel, 1, this.first, false);
      SafeParcelWriter.writeString(parcel, 2, this.second, false);
      SafeParcelWriter.writeString(parcel, 3, this.third, false);
      SafeParcelWriter.writeString(parcel, 4, this.fourth, false);
      SafeParcelWriter.writeString(parcel, 5, this.fifth, false);
      // The caller's flags are passed on to the nested objects, and a null nested value is
      // omitted.
      SafeParcelWriter.writeParcelable(parcel, 6, this.sixth, flags, false);
      SafeParcelWriter.writeParcelable(parcel, 7, this.seventh, flags, false);
      // Back-fills the total length written since start, so every field must be written before
      // this call.
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
