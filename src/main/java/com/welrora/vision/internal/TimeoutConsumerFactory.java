/*
 * Gets the timeout consumer that the StepModule builds around the given Clock, and throws rather
 * than return null when the module yields nothing.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mrz.Clock;

public abstract class TimeoutConsumerFactory implements Factory {

    public static TimeoutConsumer provideTimeoutConsumer(StepModule module, Clock clock) {
        return Preconditions.checkNotNullFromProvides(module.provideTimeoutConsumer$fourthline_vision_release(clock));
    }

    @Override
    public abstract Object get();
}
