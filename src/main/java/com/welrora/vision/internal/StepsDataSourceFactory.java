/*
 * Static provider that asks StepModule for a StepsDataSource from the SelfieConfig and three
 * ScanSteps. The steps are forwarded in the order step1, step2, step3, and the result is passed
 * through b_2.c and cast.
 */
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import lj.b_2;
import lj.c;

public abstract class StepsDataSourceFactory implements c {

    public static StepsDataSource provideStepsDataSource(StepModule module, SelfieConfig config,
                                                         ScanStep step1, ScanStep step2, ScanStep step3) {
        return (StepsDataSource) b_2.c(
                module.provideStepsDataSource(config, step1, step2, step3));
    }

    @Override
    public abstract Object get();
}
