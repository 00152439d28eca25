// Stand-in for the shrunk name of Play services' Api (R1.a_2), which no published jar holds under
// this name. The real com.google.android.gms.common.api.Api and its ClientKey are final, so this
// holds a real Api (built from the same name, client builder and key) that the GoogleApi stand-in
// R1.d hands to the real GoogleApi.
package R1;

import com.google.android.gms.common.api.Api;

/** Names an API and the builder of its client. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private final Api api;

    public a_2(String name, Api.AbstractClientBuilder builder, g_2 key) {
        api = new Api(name, builder, key.key);
    }

    /** The real Api. */
    public Api api() {
        return api;
    }

    /** Stand-in for the shrunk ClientKey: holds a real one. */
    public static final class g_2 {
        final Api.ClientKey key = new Api.ClientKey();
    }

    /** Stand-in for the shrunk ApiOptions, with NO_OPTIONS as {@code a}. */
    public interface d extends Api.ApiOptions {
        Api.ApiOptions.NoOptions a = Api.ApiOptions.NO_OPTIONS;
    }
}
