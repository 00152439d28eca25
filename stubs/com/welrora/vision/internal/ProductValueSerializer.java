// Stand-in for the Vision SDK's generated Dagger factory ProductValueSerializer, which no registry
// serves: it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner state module's debugConsumer; get() asks the module anew each time. */
public final class ProductValueSerializer implements Factory<DebugConsumer> {
  private final Explanation module;

  public ProductValueSerializer(Explanation module) {
    this.module = module;
  }

  @Override
  public DebugConsumer get() {
    return provideDebugConsumer(module);
  }

  public static ProductValueSerializer create(Explanation module) {
    return new ProductValueSerializer(module);
  }

  public static DebugConsumer provideDebugConsumer(Explanation module) {
    return Preconditions.checkNotNullFromProvides(module.provideDebugConsumer());
  }
}
