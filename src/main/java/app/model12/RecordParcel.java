/*
 * Holds a mutable code and three strings and writes them into an Android Parcel as numbered
 * fields.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

public final class RecordParcel extends ParcelableBase {

    public static final Parcelable.Creator<RecordParcel> CREATOR = new RecordParcelCreator();
    /**
     * The fields are public and non-final, so their values can change between construction and
     * writing.
     */
    public int code;
    public String label;
    public String detail;
    public String uri;

    public RecordParcel(int code, String label, String detail, String uri) {
        this.code = code;
        this.label = label;
        this.detail = detail;
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids start at 2 here: code is 2, then label 3, detail 4 and uri 5, all written
        // between beginHeader and finishHeader.
        int sizeCookie = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 2, this.code);
        ParcelWriter.writeString(dest, 3, this.label, false);
        ParcelWriter.writeString(dest, 4, this.detail, false);
        ParcelWriter.writeString(dest, 5, this.uri, false);
        ParcelWriter.finishHeader(dest, sizeCookie);
    }
}
