/*
 * Holds a fixed latitude and longitude pair and writes both into an Android Parcel as numbered
 * fields.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

public final class CoordinatesParcel extends ParcelableBase {

    public static final Parcelable.Creator<CoordinatesParcel> CREATOR = new CoordinatesParcelCreator();
    private final double latitude;
    private final double longitude;

    public CoordinatesParcel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both doubles are written between beginHeader and finishHeader, which takes back the
        // value beginHeader returned; latitude gets field id 1 and longitude id 2.
        int sizeCookie = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeDouble(dest, 1, this.latitude);
        ParcelWriter.writeDouble(dest, 2, this.longitude);
        ParcelWriter.finishHeader(dest, sizeCookie);
    }
}
