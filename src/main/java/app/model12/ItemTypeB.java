/*
 * A parcelable value that holds route-related parts: points, nested parcelables, raw bytes, a flag
 * and a ratio. It writes them in the safe-parcel format, where each field carries its own id so a
 * reader can skip or default the fields it does not find. The constructor sets the public fields,
 * and writeToParcel writes them in id order from 2 to 18.
 */
package app.model12;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ItemTypeB extends AbstractSafeParcelable {
  /**
   * Reading goes back through this creator, which has to map the same field ids that writeToParcel
   * uses.
   */
  public static final Parcelable.Creator<ItemTypeB> CREATOR = new RouteSummaryCreator();

  public int id;

  public String name;

  public String description;

  public int type;

  public Point[] points;

  public RecordParcel record;

  public PointRecord point;

  public Waypoint waypoint;

  public Timing timing;

  public StringPair stringPair;

  public Transit transit;

  public Transfer transfer;

  public DirectionsResponse response;

  public Overview overview;

  public byte[] data;

  public boolean enabled;

  public double ratio;

  public ItemTypeB(
      int id,
      String name,
      String description,
      int type,
      Point[] points,
      RecordParcel record,
      PointRecord point,
      Waypoint waypoint,
      Timing timing,
      StringPair stringPair,
      Transit transit,
      Transfer transfer,
      DirectionsResponse response,
      Overview overview,
      byte[] data,
      boolean enabled,
      double ratio) {
    this.id = id;
    this.name = name;
    this.data = data;
    this.description = description;
    this.type = type;
    this.points = points;
    this.enabled = enabled;
    this.ratio = ratio;
    this.record = record;
    this.point = point;
    this.waypoint = waypoint;
    this.timing = timing;
    this.stringPair = stringPair;
    this.transit = transit;
    this.transfer = transfer;
    this.response = response;
    this.overview = overview;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The header position is kept so that finishObjectHeader can fill in the total length once all
    // fields are written.
    int startPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 2, id);
    // Passing false means a null string, array or parcelable is left out of the parcel rather than
    // written as null, so the reader sees that field as missing.
    SafeParcelWriter.writeString(parcel, 3, name, false);
    SafeParcelWriter.writeString(parcel, 4, description, false);
    SafeParcelWriter.writeInt(parcel, 5, type);
    SafeParcelWriter.writeTypedArray(parcel, 6, points, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 7, record, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 8, point, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 9, waypoint, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 10, timing, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 11, stringPair, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 12, transit, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 13, transfer, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 14, response, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 15, overview, flags, false);
    SafeParcelWriter.writeByteArray(parcel, 16, data, false);
    // Primitives are always written, so ids 2, 5, 17 and 18 are present even when their value is
    // zero or false.
    SafeParcelWriter.writeBoolean(parcel, 17, enabled);
    SafeParcelWriter.writeDouble(parcel, 18, ratio);
    SafeParcelWriter.finishObjectHeader(parcel, startPosition);
  }
}
