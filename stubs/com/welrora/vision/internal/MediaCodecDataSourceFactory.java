// Stand-in for the Vision SDK's generated Dagger factory MediaCodecDataSourceFactory, which no
// registry serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class MediaCodecDataSourceFactory implements Provider {
  public static MediaCodecDataSource create(ScannerModule module, VisionInfo visionInfo,
      Object previewSource, Object fieldCheck) {
    return Preconditions.checkNotNullFromProvides(module.provideMediaCodecDataSource(visionInfo,
      previewSource, fieldCheck));
  }

  @Override
  public abstract Object get();
}
