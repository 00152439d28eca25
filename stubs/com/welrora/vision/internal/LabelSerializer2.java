// Stand-in for the Vision SDK's generated Dagger factory LabelSerializer2, which no registry
// serves: it only hands on what the camera info module (ResultCode) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the camera info module's sessionController; get() asks the module anew each time. */
public final class LabelSerializer2 implements Factory<SessionController> {
  private final ResultCode module;

  private final Provider<CameraController> cameraControllerProvider;

  public LabelSerializer2(ResultCode module, Provider<CameraController> cameraControllerProvider) {
    this.module = module;
    this.cameraControllerProvider = cameraControllerProvider;
  }

  @Override
  public SessionController get() {
    return provideSessionController(module, cameraControllerProvider.get());
  }

  public static LabelSerializer2 create(ResultCode module,
      Provider<CameraController> cameraControllerProvider) {
    return new LabelSerializer2(module, cameraControllerProvider);
  }

  public static SessionController provideSessionController(ResultCode module,
      CameraController cameraController) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionController(cameraController));
  }
}
