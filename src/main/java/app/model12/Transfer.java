/*
 * Parcelable holding five strings and two nested SettingsRecord values; writeToParcel emits the
 * strings under ids 2 to 6 and the records under ids 7 and 8, and CREATOR is a
 * ProfileRecordCreator.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

public final class Transfer extends a_2 {
    public static final Parcelable.Creator<Transfer> CREATOR;
    public String title;
    public String subtitle;
    public String summary;
    public String label;
    public String note;
    public SettingsRecord primaryItem;
    public SettingsRecord secondaryItem;

    static {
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

    @Override  // U1.a_2
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field write falls between b_2.a and the b_2.b call that receives its result.
        int header = b_2.a(parcel);
        b_2.n(parcel, 2, this.title, false);
        b_2.n(parcel, 3, this.subtitle, false);
        b_2.n(parcel, 4, this.summary, false);
        b_2.n(parcel, 5, this.label, false);
        b_2.n(parcel, 6, this.note, false);
        // The nested records are written with m and also receive the caller's flags argument,
        // which the string writes through n do not take.
        b_2.m(parcel, 7, this.primaryItem, flags, false);
        b_2.m(parcel, 8, this.secondaryItem, flags, false);
        b_2.b(parcel, header);
    }
}
