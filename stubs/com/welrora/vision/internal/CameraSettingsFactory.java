// Stand-in for the Vision SDK's generated Dagger factory CameraSettingsFactory, which no registry
// serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the scanner module's cameraSettings; get() asks the module anew each time. */
public final class CameraSettingsFactory implements Factory<Object> {
  private final ScannerModule module;

  private final Provider<Context> contextProvider;

  public CameraSettingsFactory(ScannerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideCameraSettings(module, contextProvider.get());
  }

  public static CameraSettingsFactory create(ScannerModule module,
      Provider<Context> contextProvider) {
    return new CameraSettingsFactory(module, contextProvider);
  }

  public static Object provideCameraSettings(ScannerModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideCameraSettings(context));
  }
}
