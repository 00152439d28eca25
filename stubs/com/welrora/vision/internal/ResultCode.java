// Stand-in for the Vision SDK's camera info module (a Dagger module the component builds with its
// no-argument constructor), which no registry serves. Plain stand-in: the session runs on the
// in-tree CameraController; the SDK builds the camera info from camera sizes the tree does not
// hold, so that part is refused here.
package com.welrora.vision.internal;

/** Provides the sizes and orientation the preview calculators are built from, and the session. */
public class ResultCode {
    public VisionInfo provideVisionInfo(CameraConfig cameraConfig) {
        throw new UnsupportedOperationException(
                "The Vision SDK's camera info is not part of this build");
    }

    public SessionController provideSessionController(CameraController cameraController) {
        return new CameraSessionController(cameraController);
    }
}
