// Stand-in for the Vision SDK's generated Dagger factory FundType, which no registry serves: it
// only hands on what the camera module (AnnounceEvent) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;

/** Provides the camera module's bookingKind; get() asks the module anew each time. */
public final class FundType implements Factory<BookingKind> {
  private final AnnounceEvent module;

  private final Provider<CameraController> cameraControllerProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public FundType(AnnounceEvent module, Provider<CameraController> cameraControllerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.module = module;
    this.cameraControllerProvider = cameraControllerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BookingKind get() {
    return provideCameraFocusManager(module, cameraControllerProvider.get(),
      coroutineContextProvider.get());
  }

  public static FundType create(AnnounceEvent module,
      Provider<CameraController> cameraControllerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new FundType(module, cameraControllerProvider, coroutineContextProvider);
  }

  public static BookingKind provideCameraFocusManager(AnnounceEvent module,
      CameraController cameraController, CoroutineContext coroutineContext) {
    return Preconditions.checkNotNullFromProvides(module.provideCameraFocusManager(cameraController,
      coroutineContext));
  }
}
