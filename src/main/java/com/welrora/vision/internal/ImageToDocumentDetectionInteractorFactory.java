/*
 * Wires the interactor that turns images into document detections: the module receives the content
 * source, the too-dark consumer, the MRZ candidate filter, interactor and source, the MRZ reader,
 * the vision info and the debug consumer, and a null result throws.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImageToDocumentDetectionInteractorFactory implements Factory {

    public static ImageToDocumentDetectionInteractor provideImageToDocumentDetectionInteractor(DocumentModule module, ContentSource contentSource, ImageTooDarkConsumer imageTooDarkConsumer, MrzCandidateFilter mrzCandidateFilter, MrzCandidateInteractor mrzCandidateInteractor, MrzCandidateSource mrzCandidateSource, MrzReader mrzReader, VisionInfo visionInfo, DebugConsumer debugConsumer) {
        return Preconditions.checkNotNullFromProvides(module.provideImageToDocumentDetectionInteractor(contentSource, imageTooDarkConsumer, mrzCandidateFilter, mrzCandidateInteractor, mrzCandidateSource, mrzReader, visionInfo, debugConsumer));
    }

    @Override
    public abstract Object get();
}
