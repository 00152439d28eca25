/*
 * Builds the turn-head-right ScanStep: the StepModule combines the timeout consumer, a
 * TurnHeadRightWarningsChecker, the head pose detector, a DocumentTypeSerializers2 value, the
 * multiple-faces consumer and the head turn validator, and a null result is rejected.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TurnHeadRightStepFactory implements Factory {

    public static ScanStep provideTurnHeadRightStep(StepModule module, TimeoutConsumer timeoutConsumer, TurnHeadRightWarningsChecker turnHeadRightWarningsChecker, HeadPoseDetector headPoseDetector, DocumentTypeSerializers2 documentTypeSerializers2, MultipleFacesConsumer multipleFacesConsumer, HeadTurnValidator headTurnValidator) {
        return Preconditions.checkNotNullFromProvides(module.provideTurnHeadRightStep(timeoutConsumer, turnHeadRightWarningsChecker, headPoseDetector, documentTypeSerializers2, multipleFacesConsumer, headTurnValidator));
    }

    @Override
    public abstract Object get();
}
