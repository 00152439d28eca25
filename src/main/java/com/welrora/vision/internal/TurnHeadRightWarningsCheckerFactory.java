/*
 * Static provider that asks StepModule for a TurnHeadRightWarningsChecker and passes it through
 * b_2.c with a cast. get() stays abstract.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class TurnHeadRightWarningsCheckerFactory implements c {

    public static TurnHeadRightWarningsChecker provideTurnHeadRightStepWarningsChecker(StepModule module) {
        return (TurnHeadRightWarningsChecker) b_2.c(module.provideTurnHeadRightStepWarningsChecker());
    }

    @Override
    public abstract Object get();
}
