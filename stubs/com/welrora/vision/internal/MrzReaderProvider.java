// Stand-in for the Vision SDK's generated Dagger factory MrzReaderProvider, which no registry
// serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class MrzReaderProvider implements Provider {
  public static MrzReader create(ScannerModule module, VisionInfo visionInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideMrzReader(visionInfo));
  }

  @Override
  public abstract Object get();
}
