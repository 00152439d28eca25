/*
 * Exposes two overloads that obtain an MRZ candidate interactor from the module, both driven by a
 * Clock, and each rejects a null result with an exception.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mrz.Clock;

public abstract class MrzCandidateInteractorFactory implements Factory {

    public static MrzCandidateInteractor provideMrzCandidateInteractor(DocumentModule module, Clock clock) {
        return Preconditions.checkNotNullFromProvides(module.provideMrzCandidateInteractor(clock));
    }

    /**
     * The same interactor, built with the scanner detection area as well.
     */
    public static MrzCandidateInteractor provideMrzCandidateInteractor(DocumentModule module, Clock clock,
            ScannerDetectionAreaProvider scannerDetectionAreaProvider) {
        return Preconditions.checkNotNullFromProvides(
                module.provideMrzCandidateInteractor(clock, scannerDetectionAreaProvider));
    }

    @Override
    public abstract Object get();
}
