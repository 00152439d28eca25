/*
 * Static provider that builds the turn-head-right ScanStep through StepModule from
 * TimeoutConsumer, TurnHeadRightWarningsChecker, HeadPoseDetector, DocumentTypeSerializers2,
 * MultipleFacesConsumer and HeadTurnValidator, in that order. The result is passed through b_2.c
 * and cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class TurnHeadRightStepFactory implements c {

    public static ScanStep provideTurnHeadRightStep(StepModule module, TimeoutConsumer timeoutConsumer, TurnHeadRightWarningsChecker turnHeadRightWarningsChecker, HeadPoseDetector headPoseDetector, DocumentTypeSerializers2 documentTypeSerializers2, MultipleFacesConsumer multipleFacesConsumer, HeadTurnValidator headTurnValidator) {
        return (ScanStep) b_2.c(module.provideTurnHeadRightStep(timeoutConsumer, turnHeadRightWarningsChecker, headPoseDetector, documentTypeSerializers2, multipleFacesConsumer, headTurnValidator));
    }

    @Override
    public abstract Object get();
}
