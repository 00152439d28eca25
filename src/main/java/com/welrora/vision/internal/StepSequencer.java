/*
 * Adds step navigation to ScanStep. moveToNext and resetStep may throw FaceDetectionException,
 * while reset does not declare it.
 */
package com.welrora.vision.internal;

public interface StepSequencer extends ScanStep {
    @Override
    StepConfig getStepConfig();

    int getStepsCount();

    void moveToNext() throws VisionExceptions.FaceDetectionException;

    void reset();

    void resetStep() throws VisionExceptions.FaceDetectionException;
}
