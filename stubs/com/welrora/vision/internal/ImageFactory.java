// Stand-in for the Vision SDK's generated Dagger factory ImageFactory, which no registry serves: it
// only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class ImageFactory implements Provider {
  public static ActionTypes create(DocumentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActionTypes());
  }

  @Override
  public abstract Object get();
}
