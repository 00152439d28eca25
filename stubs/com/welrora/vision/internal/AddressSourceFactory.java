// Stand-in for the Vision SDK's generated Dagger factory AddressSourceFactory, which no registry
// serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class AddressSourceFactory implements Provider {
  public static AddressSource create(ScannerModule module, Address2 address) {
    return Preconditions.checkNotNullFromProvides(module.provideAddressSource(address));
  }

  @Override
  public abstract Object get();
}
