// Stand-in for the Vision SDK's generated Dagger factory Flag, which no registry serves: it only
// hands on what the camera module (AnnounceEvent) provides.
package com.welrora.vision.internal;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the camera module's cameraController; get() asks the module anew each time. */
public final class Flag implements Factory<CameraController> {
  private final AnnounceEvent module;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<CameraConfig> cameraConfigProvider;

  public Flag(AnnounceEvent module, Provider<CameraManager> cameraManagerProvider,
      Provider<Handler> handlerProvider, Provider<CameraConfig> cameraConfigProvider) {
    this.module = module;
    this.cameraManagerProvider = cameraManagerProvider;
    this.handlerProvider = handlerProvider;
    this.cameraConfigProvider = cameraConfigProvider;
  }

  @Override
  public CameraController get() {
    return provideCameraController(module, cameraManagerProvider.get(), handlerProvider.get(),
      cameraConfigProvider.get());
  }

  public static Flag create(AnnounceEvent module, Provider<CameraManager> cameraManagerProvider,
      Provider<Handler> handlerProvider, Provider<CameraConfig> cameraConfigProvider) {
    return new Flag(module, cameraManagerProvider, handlerProvider, cameraConfigProvider);
  }

  public static CameraController provideCameraController(AnnounceEvent module,
      CameraManager cameraManager, Handler handler, CameraConfig cameraConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideCameraController(cameraManager,
      handler, cameraConfig));
  }
}
