package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class ImageTooDarkConsumerFactory implements c {

    /**
     * Built from VisionInfo and ContentSource; the same pair also feeds the detection interactor.
     */
    public static ImageTooDarkConsumer provideImageTooDarkConsumer(DocumentModule module,
                                                                   VisionInfo visionInfo, ContentSource contentSource) {
        return (ImageTooDarkConsumer) b_2.c(
                module.provideImageTooDarkConsumer(visionInfo, contentSource));
    }

    /**
     * The same consumer, as the BankField type the module hands out.
     */
    public static BankField create(DocumentModule module, VisionInfo visionInfo,
                                   ContentSource contentSource) {
        return (BankField) b_2.c(module.provideImageTooDarkConsumer(visionInfo, contentSource));
    }

    @Override
    public abstract Object get();
}
