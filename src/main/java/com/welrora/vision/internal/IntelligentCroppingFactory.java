/*
 * Static provider returning the module's intelligent cropping object, typed ImageCorrector, after
 * b_2.c and a cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class IntelligentCroppingFactory implements c {

    public static ImageCorrector provideIntelligentCropping(DocumentModule module) {
        return (ImageCorrector) b_2.c(module.provideIntelligentCropping());
    }

    @Override
    public abstract Object get();
}
