/*
 * A GoogleApi client over the location API that turns each public request into a Task. One-shot
 * reads (current location, last location, settings check) are wrapped as single calls and run
 * through doRead. Location updates are registered as event listeners with a paired unregister
 * step, and removal goes through doUnregisterEventListener. A current-location request that has a
 * cancellation token has its result relayed through a second completion source tied to that token.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.strings.StringLookup;

public final class LocationClient extends GoogleApi implements p2.c {
    /**
     * Static fields initialise in textual order, so this key must stay above LOCATION_API, which
     * needs it at construction.
     */
    static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api LOCATION_API = new Api(StringLookup.lookup(46003),
            new ModelLoader(), CLIENT_KEY);
    private static final Object LOCK = new Object();

    public LocationClient(Context context) {
        super(context, LOCATION_API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    private final Task requestUpdates(LocationRequest request, ListenerHolder listenerHolder) {
        // One AlertDialogs object is built from this client, the holder and
        // FieldCheck::removeLocationUpdates. It is passed both into the register call and as the
        // unregister step, so the object that registered is the one torn down.
        AlertDialogs remover = new AlertDialogs(this, listenerHolder,
                FieldCheck::removeLocationUpdates);
        LocationUpdatesCall updates = new LocationUpdatesCall(remover, request);
        return doRegisterEventListener(RegistrationMethods.builder()
                .register(updates)
                .unregister(remover)
                .withHolder(listenerHolder)
                .setMethodKey(2436).build());
    }

    @Override
    public final Task d(p2.f_2 callback) {
        // The key is rebuilt from the callback and the p2.f_2 simple name, the same pair that e
        // uses to build the holder, so removal finds that registration. Runnable::run runs the
        // continuation on the completing thread, and the continuation replaces the outcome with
        // null.
        return doUnregisterEventListener(ListenerHolders.createListenerKey(callback,
                p2.f_2.class.getSimpleName()), 2418).continueWith(Runnable::run, NullResultContinuation.INSTANCE);
    }

    @Override
    public final Task e(LocationRequest request, p2.f_2 callback, Looper looper) {
        // Without an explicit looper, callbacks go to the calling thread's looper. A thread that
        // has none fails the null check with an exception instead of registering.
        if (looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, StringLookup.lookup(46004));
        }
        ListenerHolder holder = ListenerHolders.createListenerHolder(callback, looper,
                p2.f_2.class.getSimpleName());
        return requestUpdates(request, holder);
    }

    @Override
    public final Task f(int priority, CancellationToken cancellationToken) {
        CurrentLocationRequest.Builder builder = new CurrentLocationRequest.Builder();
        // Only the priority is set; every other field keeps the builder's default.
        builder.setPriority(priority);
        CurrentLocationRequest request = builder.build();
        // A token that is already cancelled is rejected with IllegalArgumentException before any
        // remote call is made.
        if (cancellationToken != null) {
            Preconditions.checkArgument(!cancellationToken.isCancellationRequested(),
                    StringLookup.lookup(46005));
        }
        Task task = doRead(TaskApiCall.builder().run(new CurrentLocationCall(request, cancellationToken)).setMethodKey(2415).build());
        // With a token, the caller gets the task of a new source bound to that token, so
        // cancelling the token cancels what the caller sees; LocationCompletionHandler copies the
        // read's outcome into that source.
        if (cancellationToken != null) {
            TaskCompletionSource completion = new TaskCompletionSource(cancellationToken);
            task.continueWith(new LocationCompletionHandler(completion));
            task = completion.getTask();
        }
        return task;
    }

    @Override
    public final Task g() {
        // Runs a settings check through the shared stateless LocationSettingsCall.
        return doRead(TaskApiCall.builder().run(LocationSettingsCall.INSTANCE).setMethodKey(2414).build());
    }

    @Override
    public final Task i() {
        return doRead(TaskApiCall.builder().run(LastLocationCall.INSTANCE).setMethodKey(2416).build());
    }

    @Override
    public final String getApiFallbackAttributionTag(Context context) {
        // Returning null supplies no fallback attribution tag, whatever the context.
        return null;
    }
}
