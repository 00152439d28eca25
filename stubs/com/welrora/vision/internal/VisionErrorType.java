// Stand-in for the Vision SDK's error kinds, which no registry serves. Plain stand-in: only the
// kind the in-tree consumers report.
package com.welrora.vision.internal;

/** What went wrong while detecting faces. */
public enum VisionErrorType {
    MULTIPLE_FACES_DETECTED
}
