/*
 * Builds the turn-head-left ScanStep: the StepModule combines the timeout consumer, the
 * FraudWarning, the head pose detector, the DocumentTypeSerializers2 value, the multiple-faces
 * consumer and the head turn validator, and a null step throws.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TurnHeadLeftStepFactory implements Factory {

    public static ScanStep provideTurnHeadLeftStep(StepModule module, TimeoutConsumer timeout,
                                                   FraudWarning fraudWarning, HeadPoseDetector headPose,
                                                   DocumentTypeSerializers2 mock,
                                                   MultipleFacesConsumer multipleFaces,
                                                   HeadTurnValidator validator) {
        return Preconditions.checkNotNullFromProvides(module.provideTurnHeadLeftStep(
                timeout, fraudWarning, headPose, mock, multipleFaces, validator));
    }

    @Override
    public abstract Object get();
}
