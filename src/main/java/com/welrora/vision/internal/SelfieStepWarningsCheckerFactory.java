/*
 * Static provider returning StepModule's selfie step warnings checker, typed ErrorCodeSerializer,
 * after b_2.c and a cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class SelfieStepWarningsCheckerFactory implements c {

    public static ErrorCodeSerializer provideSelfieStepWarningsChecker(StepModule module) {
        return (ErrorCodeSerializer) b_2.c(module.provideSelfieStepWarningsChecker());
    }

    @Override
    public abstract Object get();
}
