/*
 * Gets the selfie step warnings checker from the StepModule, typed as ErrorCodeSerializer, and
 * fails with an exception if the module returns null.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelfieStepWarningsCheckerFactory implements Factory {

    public static ErrorCodeSerializer provideSelfieStepWarningsChecker(StepModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSelfieStepWarningsChecker());
    }

    @Override
    public abstract Object get();
}
