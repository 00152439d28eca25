/*
 * Turns a media Image into a Bitmap of the given width and height.
 */
package com.welrora.vision.internal;

import android.graphics.Bitmap;
import android.media.Image;

public interface ImageConverter {
    void close();

    Bitmap toBitmap(Image image, int width, int height);
}
