/*
 * Crops a Bitmap to a CropArea and returns the resulting Bitmap.
 */
package com.welrora.vision.internal;

import android.graphics.Bitmap;

public interface BitmapCropper {
    Bitmap crop(Bitmap bitmap, CropArea area);
}
