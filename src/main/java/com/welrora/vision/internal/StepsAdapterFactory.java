/*
 * Builds the steps adapter by giving the StepModule the step state provider, the steadiness
 * tracker and the result sink in that order; a null result throws.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StepsAdapterFactory implements Factory {

    public static StepsAdapter provideStepsAdapter(StepModule module, StepStateProvider stateProvider,
                                                   SteadinessTracker steadinessTracker, StepResultSink resultSink) {
        return Preconditions.checkNotNullFromProvides(
                module.provideStepsAdapter(stateProvider, steadinessTracker, resultSink));
    }

    @Override
    public abstract Object get();
}
