package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Builds the location service client, FieldCheck, for LocationClient's API.
 */
public final class ModelLoader extends Api.AbstractClientBuilder<FieldCheck, Api.ApiOptions.NoOptions> {
    @Override
    public final FieldCheck buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                        Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks,
                                        OnConnectionFailedListener connectionFailedListener) {
        return new FieldCheck(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
