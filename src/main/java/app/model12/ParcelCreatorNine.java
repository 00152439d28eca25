/*
 * Rebuilds an Overview from a safe parcel whose fields 2 through 15 are all strings. The loop
 * reads headers up to the object's end and stores each string in the local named after its id,
 * skipping any other id. After an end check, the fourteen values go to the constructor in id
 * order.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreatorNine implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int endPosition = SafeParcelReader.validateObjectHeader(parcel);
    // Each local stays null when its id is missing from the parcel, so Overview receives null in
    // that position.
    String string2 = null;
    String string3 = null;
    String string4 = null;
    String string5 = null;
    String string6 = null;
    String string7 = null;
    String string8 = null;
    String string9 = null;
    String string10 = null;
    String string11 = null;
    String string12 = null;
    String string13 = null;
    String string14 = null;
    String string15 = null;
    while (parcel.dataPosition() < endPosition) {
      int parcelable = SafeParcelReader.readHeader(parcel);
      // The id picks the slot: a field tagged 7 lands in string7, which becomes the sixth
      // constructor argument.
      switch (SafeParcelReader.getFieldId(parcelable)) {
        case 2:
          string2 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 3:
          string3 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 4:
          string4 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 5:
          string5 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 6:
          string6 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 7:
          string7 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 8:
          string8 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 9:
          string9 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 10:
          string10 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 11:
          string11 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 12:
          string12 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 13:
          string13 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 14:
          string14 = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 15:
          string15 = SafeParcelReader.createString(parcel, parcelable);
          break;
        // Ids outside 2 to 15, including 1, are skipped using the size in their header.
        default:
          SafeParcelReader.skipUnknownField(parcel, parcelable);
      }
    }
    // Throws if reading overshot or stopped short of endPosition.
    SafeParcelReader.ensureAtEnd(parcel, endPosition);
    return new Overview(
        string2,
        string3,
        string4,
        string5,
        string6,
        string7,
        string8,
        string9,
        string10,
        string11,
        string12,
        string13,
        string14,
        string15);
  }

  @Override
  public final Object[] newArray(int size) {
    // Supplies typed Overview arrays of the requested size for Parcelable.Creator.
    return new Overview[size];
  }
}
