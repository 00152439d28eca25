/*
 * Static provider that builds a ManualStepMrzExtractor through DocumentModule from
 * MrzCandidateSource, MrzReader, VisionInfo, MrzCandidateFilter, MrzCandidateInteractor and the
 * ScannerStep, in that order. The result is passed through b_2.c and cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class ManualStepMrzExtractorFactory implements c {

    public static ManualStepMrzExtractor provideManualStepMrzExtractor(DocumentModule module, MrzCandidateSource mrzCandidateSource, MrzReader mrzReader, VisionInfo visionInfo, MrzCandidateFilter mrzCandidateFilter, MrzCandidateInteractor mrzCandidateInteractor, ScannerStep step) {
        return (ManualStepMrzExtractor) b_2.c(module.provideManualStepMrzExtractor(mrzCandidateSource, mrzReader, visionInfo, mrzCandidateFilter, mrzCandidateInteractor, step));
    }

    @Override
    public abstract Object get();
}
