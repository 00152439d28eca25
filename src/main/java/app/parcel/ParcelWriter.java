package app.parcel;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes safe-parcel fields: a header, then each value under its field id, then the header's size.
 */
public final class ParcelWriter {

    private ParcelWriter() {}

    /** Starts an object and returns the cookie that {@link #finishHeader} takes. */
    public static int beginHeader(Parcel dest) {
        return SafeParcelWriter.beginObjectHeader(dest);
    }

    /** Ends the object started at {@code cookie}, writing its size. */
    public static void finishHeader(Parcel dest, int cookie) {
        SafeParcelWriter.finishObjectHeader(dest, cookie);
    }

    public static void writeDouble(Parcel dest, int id, double value) {
        SafeParcelWriter.writeDouble(dest, id, value);
    }

    public static void writeInt(Parcel dest, int id, int value) {
        SafeParcelWriter.writeInt(dest, id, value);
    }

    /** Writes {@code value}; a null value is written as null only when {@code writeNull} is set. */
    public static void writeString(Parcel dest, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(dest, id, value, writeNull);
    }
}
