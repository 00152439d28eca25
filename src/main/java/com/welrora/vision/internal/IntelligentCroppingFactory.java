/*
 * Fetches the intelligent-cropping ImageCorrector from the module, which needs no inputs, and
 * throws rather than return null when the module yields nothing.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class IntelligentCroppingFactory implements Factory {

    public static ImageCorrector provideIntelligentCropping(DocumentModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideIntelligentCropping());
    }

    @Override
    public abstract Object get();
}
