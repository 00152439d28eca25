/*
 * Static provider that asks StepModule for a VideoIntervalDataSource from CivilStatus and
 * SelfieConfig, in that order. The result is passed through b_2.c and cast.
 */
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import lj.b_2;
import lj.c;

public abstract class VideoIntervalDataSourceFactory implements c {

    public static VideoIntervalDataSource provideVideoIntervalDataSource(StepModule module, CivilStatus civilStatus, SelfieConfig selfieConfig) {
        return (VideoIntervalDataSource) b_2.c(module.provideVideoIntervalDataSource(civilStatus, selfieConfig));
    }

    @Override
    public abstract Object get();
}
