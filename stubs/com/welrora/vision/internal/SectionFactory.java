// Stand-in for the Vision SDK's generated Dagger factory SectionFactory, which no registry serves:
// it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class SectionFactory implements Provider {
  public static DocumentRuleValidator create(DocumentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentRuleValidator());
  }

  @Override
  public abstract Object get();
}
