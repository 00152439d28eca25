// Stand-in for the Vision SDK's generated Dagger factory PermissionFactory, which no registry
// serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import app.scan2.ScanConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class PermissionFactory implements Provider {
  public static Permission create(DocumentModule module, ScanConfig scanConfig,
      DocumentType2 fastFaceDetector, MrzReader mrzReader) {
    return Preconditions.checkNotNullFromProvides(module.providePermission(scanConfig,
      fastFaceDetector, mrzReader));
  }

  @Override
  public abstract Object get();
}
