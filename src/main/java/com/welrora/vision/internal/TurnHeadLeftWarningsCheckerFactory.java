/*
 * Static provider returning StepModule's turn-head-left warnings checker, typed FraudWarning,
 * after b_2.c and a cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class TurnHeadLeftWarningsCheckerFactory implements c {

    public static FraudWarning provideTurnHeadLeftStepWarningsChecker(StepModule module) {
        return (FraudWarning) b_2.c(module.provideTurnHeadLeftStepWarningsChecker());
    }

    @Override
    public abstract Object get();
}
