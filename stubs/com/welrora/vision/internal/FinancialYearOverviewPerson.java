// Stand-in for the Vision SDK's generated Dagger factory FinancialYearOverviewPerson, which no
// registry serves: it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;

/** Provides the scanner state module's stepStateProvider; get() asks the module anew each time. */
public final class FinancialYearOverviewPerson implements Factory<StepStateProvider> {
  private final Explanation module;

  private final Provider<Object> contactDetailsProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public FinancialYearOverviewPerson(Explanation module, Provider<Object> contactDetailsProvider,
      Provider<Handler> handlerProvider, Provider<CoroutineContext> coroutineContextProvider) {
    this.module = module;
    this.contactDetailsProvider = contactDetailsProvider;
    this.handlerProvider = handlerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public StepStateProvider get() {
    return provideStepStateProvider(module, contactDetailsProvider.get(), handlerProvider.get(),
      coroutineContextProvider.get());
  }

  public static FinancialYearOverviewPerson create(Explanation module,
      Provider<Object> contactDetailsProvider, Provider<Handler> handlerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new FinancialYearOverviewPerson(module, contactDetailsProvider, handlerProvider,
      coroutineContextProvider);
  }

  public static StepStateProvider provideStepStateProvider(Explanation module,
      Object contactDetails, Handler handler, CoroutineContext coroutineContext) {
    return Preconditions.checkNotNullFromProvides(module.provideStepStateProvider(contactDetails,
      handler, coroutineContext));
  }
}
