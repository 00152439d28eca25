// Stand-in for the Vision SDK's generated Dagger factory CounterAccounts, which no registry serves:
// it only hands on what the scanner state module (Explanation) provides.
package com.welrora.vision.internal;

import android.content.Context;
import androidx.activity.result.ActivityResultRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.permission.LocationPermissionController;

/**
 * Provides the scanner state module's locationPermissionController; get() asks the module anew
 * each time.
 */
public final class CounterAccounts implements Factory<LocationPermissionController> {
  private final Explanation module;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityResultRegistry> registryProvider;

  public CounterAccounts(Explanation module, Provider<Context> contextProvider,
      Provider<ActivityResultRegistry> registryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public LocationPermissionController get() {
    return provideLocationPermissionController(module, contextProvider.get(),
      registryProvider.get());
  }

  public static CounterAccounts create(Explanation module, Provider<Context> contextProvider,
      Provider<ActivityResultRegistry> registryProvider) {
    return new CounterAccounts(module, contextProvider, registryProvider);
  }

  public static LocationPermissionController provideLocationPermissionController(Explanation module,
      Context context, ActivityResultRegistry registry) {
    return Preconditions.checkNotNullFromProvides(
      module.provideLocationPermissionController(context, registry));
  }
}
