/*
 * A parcelable pair of an int index and a string, written in the safe-parcel format as field ids 2
 * and 3 and read back through PairFieldSpec.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PointRecord extends AbstractSafeParcelable {
  public static final Parcelable.Creator<PointRecord> CREATOR = new PairFieldSpec();

  public int index;

  public String value;

  public PointRecord(int index, String value) {
    this.index = index;
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 2, index);
    // A null value is left out of the parcel rather than written.
    SafeParcelWriter.writeString(parcel, 3, value, false);
    SafeParcelWriter.finishObjectHeader(parcel, startPosition);
  }
}
