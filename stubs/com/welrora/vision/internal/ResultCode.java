// Stand-in for the Vision SDK's camera info module (the Dagger module VisionInfoFactory calls),
// which no registry serves. Plain stand-in: only the provider method that factory calls.
package com.welrora.vision.internal;

/** Provides the sizes and orientation the preview calculators are built from. */
public interface ResultCode {
    VisionInfo provideVisionInfo(CameraConfig cameraConfig);
}
