/*
 * Creates the video interval data source from a CivilStatus value and the selfie configuration
 * through the StepModule, and throws if the module returns null.
 */
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VideoIntervalDataSourceFactory implements Factory {

    public static VideoIntervalDataSource provideVideoIntervalDataSource(StepModule module, CivilStatus civilStatus, SelfieConfig selfieConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideVideoIntervalDataSource(civilStatus, selfieConfig));
    }

    @Override
    public abstract Object get();
}
