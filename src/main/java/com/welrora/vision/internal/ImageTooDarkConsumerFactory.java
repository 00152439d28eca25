/*
 * Static provider that asks DocumentModule for an ImageTooDarkConsumer built from VisionInfo and
 * ContentSource. The result passes through b_2.c and is cast, and get() stays abstract.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class ImageTooDarkConsumerFactory implements c {

    public static ImageTooDarkConsumer provideImageTooDarkConsumer(DocumentModule module,
                                                                   VisionInfo visionInfo, ContentSource contentSource) {
        return (ImageTooDarkConsumer) b_2.c(
                module.provideImageTooDarkConsumer(visionInfo, contentSource));
    }

    @Override
    public abstract Object get();
}
