package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import app.strings.StringLookup;

public final class LocationUpdateCallback extends p2.f_2 {
    final t2.k_2 taskSource;
    final FieldCheck service;

    @Override
    public final void b(LocationResult result) {
        taskSource.e(result.getLastLocation());
        try {
            service.removeLocationUpdates(com.google.android.gms.common.api.internal.d.c(this, StringLookup.lookup(45649)), false, new t2.k_2());
        } catch (RemoteException ignored) {
        }
    }

    LocationUpdateCallback(FieldCheck service, t2.k_2 source) {
        super();
        taskSource = source;
        this.service = service;
    }
}
