/*
 * Gets the module's general manual-step MRZ extractor, built from the MRZ candidate source, filter
 * and interactor, the MRZ reader, the vision info and the scanner step; null from the module
 * raises an exception.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ManualStepMrzExtractorFactory implements Factory {

    public static ManualStepMrzExtractor provideManualStepMrzExtractor(DocumentModule module, MrzCandidateSource mrzCandidateSource, MrzReader mrzReader, VisionInfo visionInfo, MrzCandidateFilter mrzCandidateFilter, MrzCandidateInteractor mrzCandidateInteractor, ScannerStep step) {
        return Preconditions.checkNotNullFromProvides(module.provideManualStepMrzExtractor(mrzCandidateSource, mrzReader, visionInfo, mrzCandidateFilter, mrzCandidateInteractor, step));
    }

    @Override
    public abstract Object get();
}
