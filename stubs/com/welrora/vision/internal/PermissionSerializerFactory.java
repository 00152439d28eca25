// Stand-in for the Vision SDK's generated Dagger factory PermissionSerializerFactory, which no
// registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.permission.LocationPermissionController;
import mrz.Clock;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class PermissionSerializerFactory implements Provider {
  public static PermissionSerializer create(DocumentModule module, Object timer, Clock clock,
      LocationPermissionController locationPermissionController, Object sensor,
      Object documentClock, VisionAnalytics visionAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.providePermissionSerializer(timer, clock,
      locationPermissionController, sensor, documentClock, visionAnalytics));
  }

  @Override
  public abstract Object get();
}
