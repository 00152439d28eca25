// Stand-in for the Vision SDK's generated Dagger factory ConfigFactory, which no registry serves:
// it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import app.scan2.ScanConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class ConfigFactory implements Provider {
  public static ScanConfig create(DocumentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConfig());
  }

  @Override
  public abstract Object get();
}
