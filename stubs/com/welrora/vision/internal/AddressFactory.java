// Stand-in for the Vision SDK's generated Dagger factory AddressFactory, which no registry serves:
// it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner state module's address2; get() asks the module anew each time. */
public final class AddressFactory implements Factory<Address2> {
  private final Explanation module;

  public AddressFactory(Explanation module) {
    this.module = module;
  }

  @Override
  public Address2 get() {
    return provideAddress(module);
  }

  public static AddressFactory create(Explanation module) {
    return new AddressFactory(module);
  }

  public static Address2 provideAddress(Explanation module) {
    return Preconditions.checkNotNullFromProvides(module.provideAddress());
  }
}
