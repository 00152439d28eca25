// Stand-in for the Vision SDK's generated Dagger factory MrzCodecKt, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import android.renderscript.RenderScript;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class MrzCodecKt implements Provider {
  public static ImageConverter create(ScannerModule module, RenderScript renderScript,
      VisionInfo visionInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideImageConverter(renderScript,
      visionInfo));
  }

  @Override
  public abstract Object get();
}
