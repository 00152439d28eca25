package com.welrora.vision.internal;

import lj.b_2;
import lj.c;
import mrz.Clock;

public abstract class MrzCandidateInteractorFactory implements c {

    /**
     * The candidate interactor is built with a Clock, like the timeout consumer.
     */
    public static MrzCandidateInteractor provideMrzCandidateInteractor(DocumentModule module, Clock clock) {
        return (MrzCandidateInteractor) b_2.c(module.provideMrzCandidateInteractor(clock));
    }

    /**
     * The same interactor, built with the scanner detection area as well.
     */
    public static MrzCandidateInteractor provideMrzCandidateInteractor(DocumentModule module, Clock clock,
            ScannerDetectionAreaProvider scannerDetectionAreaProvider) {
        return (MrzCandidateInteractor) b_2.c(
                module.provideMrzCandidateInteractor(clock, scannerDetectionAreaProvider));
    }

    @Override
    public abstract Object get();
}
