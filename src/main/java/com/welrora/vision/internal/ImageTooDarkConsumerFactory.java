/*
 * Offers two static ways to get the module's too-dark image consumer from the same vision info and
 * content source, typed as ImageTooDarkConsumer or as BankField, and each call asks the module
 * again.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImageTooDarkConsumerFactory implements Factory {

    public static ImageTooDarkConsumer provideImageTooDarkConsumer(DocumentModule module,
                                                                   VisionInfo visionInfo, ContentSource contentSource) {
        // The null check runs before the cast, so the cast only ever sees a non-null result.
        return (ImageTooDarkConsumer) Preconditions.checkNotNullFromProvides(
                module.provideImageTooDarkConsumer(visionInfo, contentSource));
    }

    /**
     * The same consumer, as the BankField type the module hands out.
     */
    public static BankField create(DocumentModule module, VisionInfo visionInfo,
                                   ContentSource contentSource) {
        return Preconditions.checkNotNullFromProvides(module.provideImageTooDarkConsumer(visionInfo, contentSource));
    }

    @Override
    public abstract Object get();
}
