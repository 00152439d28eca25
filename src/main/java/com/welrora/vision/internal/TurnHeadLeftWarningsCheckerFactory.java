/*
 * Obtains the turn-head-left warnings checker from the StepModule, typed as the FraudWarning that
 * the turn-head-left step takes; a null result from the module throws.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TurnHeadLeftWarningsCheckerFactory implements Factory {

    public static FraudWarning provideTurnHeadLeftStepWarningsChecker(StepModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTurnHeadLeftStepWarningsChecker());
    }

    @Override
    public abstract Object get();
}
