// Stand-in for a shrunk copy of Play services' GoogleApiAvailabilityLight (package services), which
// no published jar holds under this name; each call goes to the real class.
package services;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Reads the state of Google Play services on the device. */
public final class PlayServicesUtil {
    private static final PlayServicesUtil INSTANCE =
            new PlayServicesUtil(GoogleApiAvailabilityLight.getInstance());

    private final GoogleApiAvailabilityLight availability;

    private PlayServicesUtil(GoogleApiAvailabilityLight availability) {
        this.availability = availability;
    }

    public static PlayServicesUtil getInstance() {
        return INSTANCE;
    }

    /** The version code of the installed Play services APK, as getApkVersion. */
    public int getVersion(Context context) {
        return availability.getApkVersion(context);
    }
}
