/*
 * Static provider that hands eight collaborators, from ContentSource through DebugConsumer, to
 * DocumentModule. It returns the ImageToDocumentDetectionInteractor after b_2.c and a cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class ImageToDocumentDetectionInteractorFactory implements c {

    /**
     * Arguments are forwarded in exactly their declared order, so adding or moving one must be
     * mirrored in the module call.
     */
    public static ImageToDocumentDetectionInteractor provideImageToDocumentDetectionInteractor(DocumentModule module, ContentSource contentSource, ImageTooDarkConsumer imageTooDarkConsumer, MrzCandidateFilter mrzCandidateFilter, MrzCandidateInteractor mrzCandidateInteractor, MrzCandidateSource mrzCandidateSource, MrzReader mrzReader, VisionInfo visionInfo, DebugConsumer debugConsumer) {
        return (ImageToDocumentDetectionInteractor) b_2.c(module.provideImageToDocumentDetectionInteractor(contentSource, imageTooDarkConsumer, mrzCandidateFilter, mrzCandidateInteractor, mrzCandidateSource, mrzReader, visionInfo, debugConsumer));
    }

    @Override
    public abstract Object get();
}
