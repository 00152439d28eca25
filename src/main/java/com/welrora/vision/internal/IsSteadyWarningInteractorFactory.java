/*
 * Static provider that asks DocumentModule for an IsSteadyWarningInteractor built on a
 * SteadinessTracker, then passes it through b_2.c and casts it.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class IsSteadyWarningInteractorFactory implements c {

    public static IsSteadyWarningInteractor provideIsSteadyWarningInteractor(DocumentModule module, SteadinessTracker steadinessTracker) {
        return (IsSteadyWarningInteractor) b_2.c(module.provideIsSteadyWarningInteractor(steadinessTracker));
    }

    @Override
    public abstract Object get();
}
