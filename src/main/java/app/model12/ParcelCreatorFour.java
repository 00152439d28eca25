/*
 * Rebuilds a DirectionsResponse from a safe parcel. It walks the field headers up to the object's
 * end position and fills one local for each known id from 2 to 8. It skips every other id and
 * checks that the end was reached exactly. Then it passes all seven values to the constructor, and
 * any field absent from the parcel stays null.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreatorFour implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int size) {
    return new DirectionsResponse[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int endPosition = SafeParcelReader.validateObjectHeader(parcel);
    DirectionsHeader directionsHeader = null;
    String firstString = null;
    String secondString = null;
    PointRecord[] pointRecordArray = null;
    RecordParcel[] recordParcelArray = null;
    String[] stringArray = null;
    Alert[] alertArray = null;
    // Each header encodes a field id and size. If an id appears twice, the later value overwrites
    // the earlier one.
    while (parcel.dataPosition() < endPosition) {
      int parcelable = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(parcelable)) {
        case 2:
          directionsHeader =
                  SafeParcelReader.createParcelable(parcel, parcelable, DirectionsHeader.CREATOR);
          break;
        case 3:
          firstString = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 4:
          secondString = SafeParcelReader.createString(parcel, parcelable);
          break;
        case 5:
          pointRecordArray =
                  SafeParcelReader.createTypedArray(parcel, parcelable, PointRecord.CREATOR);
          break;
        case 6:
          recordParcelArray =
                  SafeParcelReader.createTypedArray(parcel, parcelable, RecordParcel.CREATOR);
          break;
        case 7:
          stringArray = SafeParcelReader.createStringArray(parcel, parcelable);
          break;
        case 8:
          alertArray =
              SafeParcelReader.createTypedArray(parcel, parcelable, Alert.CREATOR);
          break;
        default:
          // An unknown id, for example 9, is skipped by the size in its header, and reading
          // carries on with the next field.
          SafeParcelReader.skipUnknownField(parcel, parcelable);
      }
    }
    // Throws if the read position did not land exactly on endPosition.
    SafeParcelReader.ensureAtEnd(parcel, endPosition);
    return new DirectionsResponse(
        directionsHeader,
        firstString,
        secondString,
        pointRecordArray,
        recordParcelArray,
        stringArray,
        alertArray);
  }
}
