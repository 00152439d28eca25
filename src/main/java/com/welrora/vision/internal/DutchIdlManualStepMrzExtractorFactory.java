/*
 * Static provider that builds a ManualStepMrzExtractor through DocumentModule from
 * MrzTextDetector, MrzReader, VisionInfo, MrzParser, MrzCandidateInteractor and the ScannerStep,
 * in that order. The result is passed through b_2.c and cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class DutchIdlManualStepMrzExtractorFactory implements c {

    public static ManualStepMrzExtractor provideDutchIdlManualStepMrzExtractor(DocumentModule module, MrzTextDetector mrzTextDetector, MrzReader mrzReader, VisionInfo visionInfo, MrzParser mrzParser, MrzCandidateInteractor mrzCandidateInteractor, ScannerStep step) {
        return (ManualStepMrzExtractor) b_2.c(module.provideDutchIdlManualStepMrzExtractor(mrzTextDetector, mrzReader, visionInfo, mrzParser, mrzCandidateInteractor, step));
    }

    @Override
    public abstract Object get();
}
