/*
 * Rebuilds an ItemTypeB from a Parcel in SafeParcelable form. createFromParcel reads field headers
 * up to the end position from the object header and keeps each recognised id from 2 to 18 in its
 * own local. It then passes all seventeen values to the ItemTypeB constructor, while newArray
 * supplies typed arrays for the Parcelable framework.
 */
package app.model12;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RouteSummaryCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned value is the absolute position where this object's data ends, and the loop
      // below stops there.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Any id missing from the parcel keeps these defaults: 0, null, false or 0.0.
      int firstNumber = 0;
      int secondNumber = 0;
      String firstText = null;
      String secondText = null;
      Point[] points = null;
      RecordParcel recordParcel = null;
      PointRecord pointRecord = null;
      Waypoint waypoint = null;
      Timing timing = null;
      StringPair stringPair = null;
      Transit transit = null;
      Transfer transfer = null;
      DirectionsResponse directionsResponse = null;
      Overview overview = null;
      byte[] bytes = null;
      boolean flag = false;
      double doubleValue = 0.0;

      while (parcel.dataPosition() < end) {
         // Each header packs a field id and a payload size. Fields are handled in the order they
         // appear, so writers need not follow id order.
         int header = SafeParcelReader.readHeader(parcel);
         // An id that appears twice keeps its later value.
         switch (SafeParcelReader.getFieldId(header)) {
            case 2:
               firstNumber = SafeParcelReader.readInt(parcel, header);
               break;
            case 3:
               firstText = SafeParcelReader.createString(parcel, header);
               break;
            case 4:
               secondText = SafeParcelReader.createString(parcel, header);
               break;
            case 5:
               secondNumber = SafeParcelReader.readInt(parcel, header);
               break;
            case 6:
               // Each array element is decoded by the platform Point.CREATOR.
               points = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
               break;
            case 7:
               recordParcel = SafeParcelReader.createParcelable(parcel, header, RecordParcel.CREATOR);
               break;
            case 8:
               pointRecord = SafeParcelReader.createParcelable(parcel, header, PointRecord.CREATOR);
               break;
            case 9:
               waypoint = SafeParcelReader.createParcelable(parcel, header, Waypoint.CREATOR);
               break;
            case 10:
               timing = SafeParcelReader.createParcelable(parcel, header, Timing.CREATOR);
               break;
            case 11:
               stringPair = SafeParcelReader.createParcelable(parcel, header, StringPair.CREATOR);
               break;
            case 12:
               transit = SafeParcelReader.createParcelable(parcel, header, Transit.CREATOR);
               break;
            case 13:
               transfer = SafeParcelReader.createParcelable(parcel, header, Transfer.CREATOR);
               break;
            case 14:
               directionsResponse = SafeParcelReader.createParcelable(parcel, header, DirectionsResponse.CREATOR);
               break;
            case 15:
               overview = SafeParcelReader.createParcelable(parcel, header, Overview.CREATOR);
               break;
            case 16:
               bytes = SafeParcelReader.createByteArray(parcel, header);
               break;
            case 17:
               flag = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 18:
               doubleValue = SafeParcelReader.readDouble(parcel, header);
               break;
            default:
               // Unknown ids, such as 1 or 19, are skipped by their recorded size, so parcels
               // carrying extra fields still decode.
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading did not land exactly on the end position, which catches a field whose
      // payload overran the object.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ItemTypeB(firstNumber, firstText, secondText, secondNumber, points, recordParcel, pointRecord, waypoint, timing, stringPair, transit, transfer, directionsResponse, overview, bytes, flag, doubleValue);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an ItemTypeB array whose elements all start null, as Parcelable.Creator requires.
      return new ItemTypeB[size];
   }
}
