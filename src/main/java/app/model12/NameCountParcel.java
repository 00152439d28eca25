/*
 * Holds an immutable count and name and writes them into an Android Parcel as numbered fields.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

public final class NameCountParcel extends ParcelableBase {

    public static final Parcelable.Creator<NameCountParcel> CREATOR = new SummaryItem();
    private final int count;
    private final String name;

    public NameCountParcel(int count, String name) {
        this.count = count;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both writes happen between beginHeader and finishHeader, which takes back the value
        // beginHeader returned; count is field id 1 and name is id 2.
        int sizeCookie = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.count);
        ParcelWriter.writeString(dest, 2, this.name, false);
        ParcelWriter.finishHeader(dest, sizeCookie);
    }
}
