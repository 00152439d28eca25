/*
 * Parcelable carrying five strings and two NestedParcelable values, all final and set only by the
 * constructor. writeToParcel places its writes between U1.b_2.a and U1.b_2.b, handing the start
 * value from the first call to the last.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

public final class SevenFieldParcelable extends U1.a_2 {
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
      int start = U1.b_2.a(parcel);
      // The strings go under ids 1 to 5 via U1.b_2.n. The nested values go under ids 6 and 7 via
      // U1.b_2.m, the only writes that also receive flags.
      U1.b_2.n(parcel, 1, this.first, false);
      U1.b_2.n(parcel, 2, this.second, false);
      U1.b_2.n(parcel, 3, this.third, false);
      U1.b_2.n(parcel, 4, this.fourth, false);
      U1.b_2.n(parcel, 5, this.fifth, false);
      U1.b_2.m(parcel, 6, this.sixth, flags, false);
      U1.b_2.m(parcel, 7, this.seventh, flags, false);
      U1.b_2.b(parcel, start);
   }
}
