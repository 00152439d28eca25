// Stand-in for the Vision SDK's exception hierarchy, which no registry serves. Plain stand-in: only
// the exceptions the in-tree consumers and steps throw or declare.
package com.welrora.vision.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Failures of the scanner's detection steps. */
public abstract class VisionExceptions extends Exception {
    VisionExceptions(Throwable cause) {
        super(cause);
    }

    /** Face detection failed for the given kind of error. */
    public static final class FaceDetectionException extends VisionExceptions {
        private final VisionErrorType type;

        public FaceDetectionException(VisionErrorType type, Throwable cause) {
            super(cause);
            this.type = type;
        }

        /** The form with a default for the cause: bit 2 of mask set means no cause was given. */
        public FaceDetectionException(VisionErrorType type, Throwable cause, int mask,
                DefaultConstructorMarker marker) {
            this(type, (mask & 2) != 0 ? null : cause);
        }

        public VisionErrorType getType() {
            return type;
        }
    }

    /** Failures about the face itself. */
    public abstract static class FaceExceptions extends VisionExceptions {
        FaceExceptions() {
            super(null);
        }

        /** No face was found; one shared instance. */
        public static final class FaceNotFoundException extends FaceExceptions {
            public static final FaceNotFoundException INSTANCE = new FaceNotFoundException();

            private FaceNotFoundException() {
            }
        }
    }

    /** Processing a frame failed. */
    public static final class ProcessingException extends VisionExceptions {
        public ProcessingException(Throwable cause) {
            super(cause);
        }
    }
}
