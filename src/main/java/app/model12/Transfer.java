/*
 * Record of five strings and two nested SettingsRecord objects that writes itself as a safe-parcel
 * object. It writes the strings under ids 2 to 6 and the nested records under 7 and 8.
 * ProfileRecordCreator, assigned as CREATOR, is what reads them back.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Transfer extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Transfer> CREATOR;
    public String title;
    public String subtitle;
    public String summary;
    public String label;
    public String note;
    public SettingsRecord primaryItem;
    public SettingsRecord secondaryItem;

    static {
        // The reader must use the same ids as writeToParcel below, or values land in the wrong
        // fields.
        CREATOR = new ProfileRecordCreator();
    }

    public Transfer(String title, String subtitle, String summary, String label, String note, SettingsRecord primaryItem, SettingsRecord secondaryItem) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.label = label;
        this.note = note;
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
    }

    @Override  // AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null string is omitted from the parcel rather than written as a
        // null marker.
        SafeParcelWriter.writeString(parcel, 2, this.title, false);
        SafeParcelWriter.writeString(parcel, 3, this.subtitle, false);
        SafeParcelWriter.writeString(parcel, 4, this.summary, false);
        SafeParcelWriter.writeString(parcel, 5, this.label, false);
        SafeParcelWriter.writeString(parcel, 6, this.note, false);
        // The nested record is written through its own writeToParcel with the caller's flags
        // passed on. A null item is omitted because writeNull is false.
        SafeParcelWriter.writeParcelable(parcel, 7, this.primaryItem, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.secondaryItem, flags, false);
        // Patches the object's total size into the header written above, which is how readers find
        // the end of this object.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
