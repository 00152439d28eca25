/*
 * Creates the steps data source from the selfie configuration and three ScanStep instances, passed
 * through in the order received so that the module sees step1 to step3 as given; a null result
 * throws.
 */
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StepsDataSourceFactory implements Factory {

    public static StepsDataSource provideStepsDataSource(StepModule module, SelfieConfig config,
                                                         ScanStep step1, ScanStep step2, ScanStep step3) {
        return Preconditions.checkNotNullFromProvides(
                module.provideStepsDataSource(config, step1, step2, step3));
    }

    @Override
    public abstract Object get();
}
