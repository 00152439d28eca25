package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Play services' {@link SafeParcelWriter} under the names the app's parcelable records call: each
 * value is written with its field id, between {@link #beginObject} and {@link #finishObject}.
 * Null values are written only when writeNull is set, as SafeParcelWriter does.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    public static int beginObject(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishObject(Parcel parcel, int header) {
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    /** The items must be {@link Parcelable}; they are written one after another, as a typed list. */
    @SuppressWarnings("unchecked")
    public static void writeTypedList(Parcel parcel, int id, List<?> value, boolean writeNull) {
        SafeParcelWriter.writeTypedList(parcel, id, (List<Parcelable>) value, writeNull);
    }
}
