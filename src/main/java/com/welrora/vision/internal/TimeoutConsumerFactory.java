/*
 * Static provider that asks StepModule for a TimeoutConsumer built with the given Clock, then
 * passes it through b_2.c and casts it.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;
import mrz.Clock;

public abstract class TimeoutConsumerFactory implements c {

    public static TimeoutConsumer provideTimeoutConsumer(StepModule module, Clock clock) {
        return (TimeoutConsumer) b_2.c(module.provideTimeoutConsumer$fourthline_vision_release(clock));
    }

    @Override
    public abstract Object get();
}
