/*
 * Produces the module's Dutch IDL manual-step MRZ extractor from the MRZ text detector, the
 * reader, the parser, the candidate interactor, the vision info and the scanner step; a null
 * result from the module throws.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DutchIdlManualStepMrzExtractorFactory implements Factory {

    public static ManualStepMrzExtractor provideDutchIdlManualStepMrzExtractor(DocumentModule module, MrzTextDetector mrzTextDetector, MrzReader mrzReader, VisionInfo visionInfo, MrzParser mrzParser, MrzCandidateInteractor mrzCandidateInteractor, ScannerStep step) {
        return Preconditions.checkNotNullFromProvides(module.provideDutchIdlManualStepMrzExtractor(mrzTextDetector, mrzReader, visionInfo, mrzParser, mrzCandidateInteractor, step));
    }

    @Override
    public abstract Object get();
}
