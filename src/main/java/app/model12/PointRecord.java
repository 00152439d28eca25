/*
 * Parcelable pair of an int index and a string, written under field ids 2 and 3.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

public final class PointRecord extends U1.a_2 {
  /**
   * Its reader has to map ids 2 and 3 back to index and value.
   */
  public static final Parcelable.Creator<PointRecord> CREATOR = new PairFieldSpec();

  public int index;

  public String value;

  public PointRecord(int index, String value) {
    this.index = index;
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPosition = U1.b_2.a(parcel);
    U1.b_2.i(parcel, 2, index);
    U1.b_2.n(parcel, 3, value, false);
    U1.b_2.b(parcel, startPosition);
  }
}
