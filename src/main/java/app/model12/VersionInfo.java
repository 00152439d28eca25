/*
 * Holds an int and three strings in final fields and writes them in SafeParcelable form, the int
 * first and the strings after it. VersionInfoCreator, exposed as CREATOR, is the reading
 * counterpart.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VersionInfo extends AbstractSafeParcelable {
    private final int version;
    private final String title;
    private final String subtitle;
    private final String description;
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    /**
     * The versionCode argument is stored in version, and every value is kept as given.
     */
    public VersionInfo(int versionCode, String title, String subtitle, String description) {
        this.version = versionCode;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Ids 1 to 4 define the parcel layout. Every write must stay between this call and
        // SafeParcelWriter.finishObjectHeader.
        int iStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, version);
        // With false, a null string is left out of the parcel, so a reader finds that id absent.
        SafeParcelWriter.writeString(out, 2, title, false);
        SafeParcelWriter.writeString(out, 3, subtitle, false);
        SafeParcelWriter.writeString(out, 4, description, false);
        SafeParcelWriter.finishObjectHeader(out, iStart);
    }
}
