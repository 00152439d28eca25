// Stand-in for the Vision SDK's generated Dagger factory ContactSerializer, which no registry
// serves: it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the scanner state module's contactDetails; get() asks the module anew each time. */
public final class ContactSerializer implements Factory<Object> {
  private final Explanation module;

  private final Provider<CameraConfig> cameraConfigProvider;

  public ContactSerializer(Explanation module, Provider<CameraConfig> cameraConfigProvider) {
    this.module = module;
    this.cameraConfigProvider = cameraConfigProvider;
  }

  @Override
  public Object get() {
    return provideContactDetails(module, cameraConfigProvider.get());
  }

  public static ContactSerializer create(Explanation module,
      Provider<CameraConfig> cameraConfigProvider) {
    return new ContactSerializer(module, cameraConfigProvider);
  }

  public static Object provideContactDetails(Explanation module, CameraConfig cameraConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideContactDetails(cameraConfig));
  }
}
