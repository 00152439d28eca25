/*
 * Binder interface through which a status and a location are delivered back in a single call.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface CurrentLocationCallback extends IInterface {
    void onCurrentLocation(Status status, Location location);
}
