// Stand-in for the Vision SDK's generated Dagger factory MrzReaderFactory, which no registry
// serves: it only hands on what the camera module (AnnounceEvent) provides.
package com.welrora.vision.internal;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the camera module's cameraManager; get() asks the module anew each time. */
public final class MrzReaderFactory implements Factory<CameraManager> {
  private final AnnounceEvent module;

  private final Provider<Context> contextProvider;

  public MrzReaderFactory(AnnounceEvent module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraManager get() {
    return provideCameraManager(module, contextProvider.get());
  }

  public static MrzReaderFactory create(AnnounceEvent module, Provider<Context> contextProvider) {
    return new MrzReaderFactory(module, contextProvider);
  }

  public static CameraManager provideCameraManager(AnnounceEvent module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideCameraManager(context));
  }
}
