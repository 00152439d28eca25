/*
 * Supplies the steadiness warning interactor, which the module builds from the given
 * SteadinessTracker; a null result is turned into an exception.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class IsSteadyWarningInteractorFactory implements Factory {

    public static IsSteadyWarningInteractor provideIsSteadyWarningInteractor(DocumentModule module, SteadinessTracker steadinessTracker) {
        return Preconditions.checkNotNullFromProvides(module.provideIsSteadyWarningInteractor(steadinessTracker));
    }

    @Override
    public abstract Object get();
}
