// Stand-in for the Vision SDK's generated Dagger factory SessionSerializer, which no registry
// serves: it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;

/** Provides the scanner state module's steadinessTracker; get() asks the module anew each time. */
public final class SessionSerializer implements Factory<SteadinessTracker> {
  private final Explanation module;

  private final Provider<CoroutineContext> coroutineContextProvider;

  private final Provider<Object> referenceSourceProvider;

  private final Provider<Object> loginMethodProvider;

  public SessionSerializer(Explanation module, Provider<CoroutineContext> coroutineContextProvider,
      Provider<Object> referenceSourceProvider, Provider<Object> loginMethodProvider) {
    this.module = module;
    this.coroutineContextProvider = coroutineContextProvider;
    this.referenceSourceProvider = referenceSourceProvider;
    this.loginMethodProvider = loginMethodProvider;
  }

  @Override
  public SteadinessTracker get() {
    return provideSteadinessTracker(module, coroutineContextProvider.get(),
      referenceSourceProvider.get(), loginMethodProvider.get());
  }

  public static SessionSerializer create(Explanation module,
      Provider<CoroutineContext> coroutineContextProvider, Provider<Object> referenceSourceProvider,
      Provider<Object> loginMethodProvider) {
    return new SessionSerializer(module, coroutineContextProvider, referenceSourceProvider,
      loginMethodProvider);
  }

  public static SteadinessTracker provideSteadinessTracker(Explanation module,
      CoroutineContext coroutineContext, Object referenceSource, Object loginMethod) {
    return Preconditions.checkNotNullFromProvides(module.provideSteadinessTracker(coroutineContext,
      referenceSource, loginMethod));
  }
}
