// Stand-in for the Vision SDK's scanner state module (a Dagger module the component builds with its
// no-argument constructor), which no registry serves. Plain stand-in: the parts with no members are
// plain instances, the location permission controller is the app's own; the SDK's parts whose
// shape the tree does not show are not here (they are refused).
package com.welrora.vision.internal;

import android.content.Context;
import android.os.Handler;
import androidx.activity.result.ActivityResultRegistry;
import kotlin.coroutines.CoroutineContext;
import location.permission.LocationClientFactory;
import location.permission.LocationPermissionController;

/** Provides the scanner's shared state: debug output, step state, steadiness and location. */
public class Explanation {
    public DebugConsumer provideDebugConsumer() {
        return new DebugConsumer() {
        };
    }

    public Object provideContactDetails(CameraConfig cameraConfig) {
        throw new UnsupportedOperationException(
                "The Vision SDK's scanner state is not part of this build");
    }

    public StepStateProvider provideStepStateProvider(Object contactDetails, Handler handler,
            CoroutineContext coroutineContext) {
        return new StepStateProvider() {
        };
    }

    public CivilStatus provideCivilStatus() {
        return new CivilStatus() {
        };
    }

    public LocationPermissionController provideLocationPermissionController(Context context,
            ActivityResultRegistry registry) {
        return LocationClientFactory.create(context, registry);
    }

    public Object provideReferenceSource(CoroutineContext coroutineContext, Object cameraSettings) {
        throw new UnsupportedOperationException(
                "The Vision SDK's steadiness sources are not part of this build");
    }

    public Object provideLoginMethod(CoroutineContext coroutineContext, Object cameraSettings) {
        throw new UnsupportedOperationException(
                "The Vision SDK's steadiness sources are not part of this build");
    }

    public SteadinessTracker provideSteadinessTracker(CoroutineContext coroutineContext,
            Object referenceSource, Object loginMethod) {
        return new SteadinessTracker() {
        };
    }

    public Address2 provideAddress() {
        return new Address2() {
        };
    }
}
