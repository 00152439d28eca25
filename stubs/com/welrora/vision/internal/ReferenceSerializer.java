// Stand-in for the Vision SDK's generated Dagger factory ReferenceSerializer, which no registry
// serves: it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;

/** Provides the scanner state module's referenceSource; get() asks the module anew each time. */
public final class ReferenceSerializer implements Factory<Object> {
  private final Explanation module;

  private final Provider<CoroutineContext> coroutineContextProvider;

  private final Provider<Object> cameraSettingsProvider;

  public ReferenceSerializer(Explanation module,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<Object> cameraSettingsProvider) {
    this.module = module;
    this.coroutineContextProvider = coroutineContextProvider;
    this.cameraSettingsProvider = cameraSettingsProvider;
  }

  @Override
  public Object get() {
    return provideReferenceSource(module, coroutineContextProvider.get(),
      cameraSettingsProvider.get());
  }

  public static ReferenceSerializer create(Explanation module,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<Object> cameraSettingsProvider) {
    return new ReferenceSerializer(module, coroutineContextProvider, cameraSettingsProvider);
  }

  public static Object provideReferenceSource(Explanation module, CoroutineContext coroutineContext,
      Object cameraSettings) {
    return Preconditions.checkNotNullFromProvides(module.provideReferenceSource(coroutineContext,
      cameraSettings));
  }
}
