// Stand-in for the Vision SDK's generated Dagger factory State2, which no registry serves: it only
// hands on what the camera module (AnnounceEvent) provides.
package com.welrora.vision.internal;

import android.hardware.camera2.CameraManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the camera module's cameraConfig; get() asks the module anew each time. */
public final class State2 implements Factory<CameraConfig> {
  private final AnnounceEvent module;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<Object> listItemsProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public State2(AnnounceEvent module, Provider<CameraManager> cameraManagerProvider,
      Provider<Object> listItemsProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.cameraManagerProvider = cameraManagerProvider;
    this.listItemsProvider = listItemsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CameraConfig get() {
    return provideCameraConfig(module, cameraManagerProvider.get(), listItemsProvider.get(),
      deviceInfoProvider.get());
  }

  public static State2 create(AnnounceEvent module, Provider<CameraManager> cameraManagerProvider,
      Provider<Object> listItemsProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new State2(module, cameraManagerProvider, listItemsProvider, deviceInfoProvider);
  }

  public static CameraConfig provideCameraConfig(AnnounceEvent module, CameraManager cameraManager,
      Object listItems, DeviceInfo deviceInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideCameraConfig(cameraManager,
      listItems, deviceInfo));
  }
}
