// Stand-in for the Vision SDK's generated Dagger factory DeviceProviderFactory, which no registry
// serves: it only hands on what the detector module (GaldeTor) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import detection.ApiClient;

/** Provides the detector module's apiClient; get() asks the module anew each time. */
public final class DeviceProviderFactory implements Factory<ApiClient> {
  private final GaldeTor module;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public DeviceProviderFactory(GaldeTor module, Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module, deviceInfoProvider.get());
  }

  public static DeviceProviderFactory create(GaldeTor module,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new DeviceProviderFactory(module, deviceInfoProvider);
  }

  public static ApiClient provideApiClient(GaldeTor module, DeviceInfo deviceInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideApiClient(deviceInfo));
  }
}
