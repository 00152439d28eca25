/*
 * Holds a version number and three strings that are written to a Parcel. It appears as the ranges
 * array that RoutePlan writes under field id 5.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo extends U1.a_2 {
    private final int version;
    private final String title;
    private final String subtitle;
    private final String description;
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    public VersionInfo(int versionCode, String title, String subtitle, String description) {
        this.version = versionCode;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // version goes out as id 1 through i, and title, subtitle and description follow as ids 2
        // to 4.
        int iStart = U1.b_2.a(out);
        U1.b_2.i(out, 1, version);
        U1.b_2.n(out, 2, title, false);
        U1.b_2.n(out, 3, subtitle, false);
        U1.b_2.n(out, 4, description, false);
        U1.b_2.b(out, iStart);
    }
}
