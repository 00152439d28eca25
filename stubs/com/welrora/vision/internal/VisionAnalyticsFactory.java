// Stand-in for the Vision SDK's generated Dagger factory VisionAnalyticsFactory, which no registry
// serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import app.scan2.ScanConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class VisionAnalyticsFactory implements Provider {
  public static VisionAnalytics create(DocumentModule module, Object sensor, Object clock,
      ScanConfig scanConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideVisionAnalytics(sensor, clock,
      scanConfig));
  }

  @Override
  public abstract Object get();
}
