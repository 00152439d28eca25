// Stand-in for the Vision SDK's camera module (the Dagger module the component builder takes as its
// MRZ module), which no registry serves. Plain stand-in: only the provider methods the generated
// factories call; the SDK's implementations of them are not here.
package com.welrora.vision.internal;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import kotlin.coroutines.CoroutineContext;

/** Provides the camera the scanner runs on, its settings and its focus manager. */
public interface AnnounceEvent {
    CameraManager provideCameraManager(Context context);

    Object provideListItems(Context context);

    CameraConfig provideCameraConfig(CameraManager cameraManager, Object listItems,
            DeviceInfo deviceInfo);

    CameraController provideCameraController(CameraManager cameraManager, Handler handler,
            CameraConfig cameraConfig);

    BookingKind provideCameraFocusManager(CameraController cameraController,
            CoroutineContext coroutineContext);
}
