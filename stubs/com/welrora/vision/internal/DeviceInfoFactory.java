// Stand-in for the Vision SDK's generated Dagger factory DeviceInfoFactory, which no registry
// serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner module's deviceInfo; get() asks the module anew each time. */
public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final ScannerModule module;

  public DeviceInfoFactory(ScannerModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(module);
  }

  public static DeviceInfoFactory create(ScannerModule module) {
    return new DeviceInfoFactory(module);
  }

  public static DeviceInfo provideDeviceInfo(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceInfo());
  }
}
