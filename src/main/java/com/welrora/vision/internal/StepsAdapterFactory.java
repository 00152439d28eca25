/*
 * Static provider that asks StepModule for a StepsAdapter built from the state provider,
 * steadiness tracker and result sink, in that order. The result passes through b_2.c and is cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class StepsAdapterFactory implements c {

    public static StepsAdapter provideStepsAdapter(StepModule module, StepStateProvider stateProvider,
                                                   SteadinessTracker steadinessTracker, StepResultSink resultSink) {
        return (StepsAdapter) b_2.c(
                module.provideStepsAdapter(stateProvider, steadinessTracker, resultSink));
    }

    @Override
    public abstract Object get();
}
