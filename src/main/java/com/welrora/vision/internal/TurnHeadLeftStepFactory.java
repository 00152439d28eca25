/*
 * Static provider that builds the turn-head-left ScanStep through StepModule from six
 * collaborators, forwarded in declared order. The result is passed through b_2.c and cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class TurnHeadLeftStepFactory implements c {

    /**
     * The inputs match the right-turn factory's, except the warnings checker, which here is typed
     * FraudWarning.
     */
    public static ScanStep provideTurnHeadLeftStep(StepModule module, TimeoutConsumer timeout,
                                                   FraudWarning fraudWarning, HeadPoseDetector headPose,
                                                   DocumentTypeSerializers2 mock,
                                                   MultipleFacesConsumer multipleFaces,
                                                   HeadTurnValidator validator) {
        return (ScanStep) b_2.c(module.provideTurnHeadLeftStep(
                timeout, fraudWarning, headPose, mock, multipleFaces, validator));
    }

    @Override
    public abstract Object get();
}
