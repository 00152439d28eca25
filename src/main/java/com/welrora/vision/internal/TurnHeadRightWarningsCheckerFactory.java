/*
 * Gets the TurnHeadRightWarningsChecker, which the turn-head-right step factory takes as input,
 * from the StepModule; a null result raises an exception.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TurnHeadRightWarningsCheckerFactory implements Factory {

    public static TurnHeadRightWarningsChecker provideTurnHeadRightStepWarningsChecker(StepModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTurnHeadRightStepWarningsChecker());
    }

    @Override
    public abstract Object get();
}
