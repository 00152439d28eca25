/*
 * Static provider that asks StepModule for a SelfieScannerErrorMapper and passes it through b_2.c
 * with a cast. get() stays abstract.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class SelfieScannerErrorMapperFactory implements c {

    public static SelfieScannerErrorMapper provideSelfieScannerErrorMapper(StepModule module) {
        return (SelfieScannerErrorMapper) b_2.c(module.provideSelfieScannerErrorMapper());
    }

    @Override
    public abstract Object get();
}
