// Stand-in for the Vision SDK's generated Dagger factory CivilStatusFactory, which no registry
// serves: it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner state module's civilStatus; get() asks the module anew each time. */
public final class CivilStatusFactory implements Factory<CivilStatus> {
  private final Explanation module;

  public CivilStatusFactory(Explanation module) {
    this.module = module;
  }

  @Override
  public CivilStatus get() {
    return provideCivilStatus(module);
  }

  public static CivilStatusFactory create(Explanation module) {
    return new CivilStatusFactory(module);
  }

  public static CivilStatus provideCivilStatus(Explanation module) {
    return Preconditions.checkNotNullFromProvides(module.provideCivilStatus());
  }
}
