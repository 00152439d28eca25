/*
 * Contract that derives one crop area from three given crop areas.
 */
package com.welrora.vision.internal;

public interface ImageCorrector  {
  CropArea performCorrection(CropArea arg0, CropArea arg1, CropArea arg2);
}
