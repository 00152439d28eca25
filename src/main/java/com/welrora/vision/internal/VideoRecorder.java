/*
 * Records into a given File; stopRecording ends it and returns a File.
 */
package com.welrora.vision.internal;

import java.io.File;

public interface VideoRecorder {
    void startRecording(File file);

    File stopRecording();
}
