// Stand-in for the shrunk name of Play services' GoogleApi (R1.d), which no published jar holds
// under this name: a real com.google.android.gms.common.api.GoogleApi whose calls go under their
// shrunk names (l doRead, m doRegisterEventListener, n doUnregisterEventListener, o the fallback
// attribution tag).
package R1;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/** A client of one Play services API. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class d<O extends Api.ApiOptions> extends GoogleApi<O> {
    protected d(Context context, R1.a_2 api, O options, GoogleApi.Settings settings) {
        super(context, api.api(), options, settings);
    }

    /** Runs a read call on the connected client. */
    protected final Task l(TaskApiCall call) {
        return doRead(call);
    }

    /** Registers a listener with its register and unregister calls. */
    protected final Task<Void> m(RegistrationMethods methods) {
        return doRegisterEventListener(methods);
    }

    /** Unregisters the listener of {@code key}. */
    protected final Task<Boolean> n(ListenerHolder.ListenerKey<?> key, int methodKey) {
        return doUnregisterEventListener(key, methodKey);
    }

    /** The attribution tag used when the context has none. */
    protected String o(Context context) {
        return super.getApiFallbackAttributionTag(context);
    }

    @Override
    protected final String getApiFallbackAttributionTag(Context context) {
        return o(context);
    }

    /** Stand-in for the shrunk GoogleApi.Settings, with DEFAULT_SETTINGS as {@code c}. */
    public static final class a_2 {
        public static final GoogleApi.Settings c = GoogleApi.Settings.DEFAULT_SETTINGS;

        private a_2() {
        }
    }
}
