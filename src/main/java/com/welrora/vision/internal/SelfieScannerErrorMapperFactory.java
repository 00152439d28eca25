/*
 * Obtains the selfie scanner error mapper from the StepModule, which needs no inputs, and throws
 * instead of returning null.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelfieScannerErrorMapperFactory implements Factory {

    public static SelfieScannerErrorMapper provideSelfieScannerErrorMapper(StepModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSelfieScannerErrorMapper());
    }

    @Override
    public abstract Object get();
}
