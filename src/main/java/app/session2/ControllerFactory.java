/*
 * Lazily builds a Session per ClientRequest key through LazyInstanceMap. create looks up the call
 * config from the request's config key and picks a local or server strategy from the installed
 * Google Play services APK version. It then wraps config, strategy and request in a Session.
 */
package app.session2;

import core.ContextProvider;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import client.ClientRequest;

import android.content.Context;

import report.encoder.CallConfig;
import report.encoder.ConfigFactory;

public final class ControllerFactory extends LazyInstanceMap {
    private final ContextProvider contextProvider;

    public ControllerFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object create(Object input) {
        ClientRequest request = (ClientRequest) input;
        // The config is passed to the Session either way, but only the server strategy receives
        // it.
        CallConfig callConfig = ConfigFactory.get(request.getConfigKey());
        // read only for its side effect of loading Session
        boolean flag = Session.enabled;
        Context context = contextProvider.getContext();
        // below version 204700000 the local session is used unless the request requires the server
        boolean useLocal = GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 204700000 && !request.requiresServer();
        // The local strategy is built from the context alone; the server strategy also takes the
        // request and its config.
        SessionStrategy strategy = useLocal ? new LocalSession(context) : new ServerSession(context, request, callConfig);
        return new Session(callConfig, strategy, request);
    }
}
