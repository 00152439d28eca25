package com.welrora.vision.internal

import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle

/**
 * Calculates metering rectangle based on
 * focus area and preview area characteristics.
 */
class CameraFocusAreaCalculator(
    private val characteristics: CameraCharacteristics
) {

    /**
     * Calculates metering rectangle for camera.
     * @param focusArea Focus area in preview coordinate system.
     * @param previewSize Displayed preview size
     * @param orientation Camera view orientation in degrees
     * @return [MeteringRectangle], or null if the sensor size is unknown or the result is not a valid area
     */
    fun calculateFocusArea(
        focusArea: Rect,
        previewSize: Rect,
        orientation: Int
    ): MeteringRectangle? {
        // Without the sensor's active array size there is no coordinate space to map into, so no
        // area is returned.
        val sensorArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            ?: return null

        // Screen size does not swap dimensions, but sensor preview size does
        // Screen size: portrait [w, h], landscape: [w, h]
        // Sensor preview size: portrait: [h, w], landscape: [w, h]
        val swappedSize = if (orientation == 90
            || orientation == 270
        ) {
            // Support sensor preview size type
            Rect(
                previewSize.top,
                previewSize.left,
                previewSize.bottom,
                previewSize.right
            )
        } else {
            // Support screen preview size type
            previewSize
        }

        // Picks the scale from the side that fills the sensor. For a 4000x3000 sensor (ratio 0.75)
        // and a 2000x1000 swapped preview (ratio 0.5), scale by width: 4000 / 2000 = 2.
        val scale = if (sensorArraySize.height().toFloat() / sensorArraySize.width()
            > swappedSize.height().toFloat() / swappedSize.width()
        ) {
            // Scale by width
            sensorArraySize.width().toFloat() / swappedSize.width()
        } else {
            // Scale by height
            sensorArraySize.height().toFloat() / swappedSize.height()
        }

        // Transform coordinate system:
        // 1. From touch coordinate system to zero-based coordinate system
        // 2. Apply rotation
        // 3. Scale
        // 4. From zero-based coordinate system to sensor coordinate system
        val focusAreaPreviewLocational = RectMapper
            .copyAndMapRect(Matrix().apply { setTranslate(-previewSize.exactCenterX(), -previewSize.exactCenterY()) }, focusArea)

        // This rotates about the origin, which is now the preview centre, so the centre stays put.
        // The negative angle undoes the view orientation.
        val focusAreaRotated = RectMapper.copyAndMapRect(Matrix().apply { setRotate(-orientation.toFloat()) }, focusAreaPreviewLocational)

        val focusAreaZeroBasedSensorLocational = RectMapper.copyAndMapRect(Matrix().apply { setScale(scale, scale) }, focusAreaRotated)

        // Moves the origin from the centre to the sensor's top-left by adding the active array's
        // centre.
        val focusAreaSensorLocational = RectMapper
            .copyAndMapRect(Matrix().apply { setTranslate(sensorArraySize.exactCenterX(), sensorArraySize.exactCenterY()) }, focusAreaZeroBasedSensorLocational)

        // Only the left and top edges and a non-empty size are checked here.
        return if (
            focusAreaSensorLocational.left >= 0 &&
            focusAreaSensorLocational.top >= 0 &&
            focusAreaSensorLocational.width() > 0 &&
            focusAreaSensorLocational.height() > 0
        ) {
            // The weight is one below METERING_WEIGHT_MAX.
            MeteringRectangle(
                focusAreaSensorLocational.left,
                focusAreaSensorLocational.top,
                focusAreaSensorLocational.width(),
                focusAreaSensorLocational.height(),
                MeteringRectangle.METERING_WEIGHT_MAX - 1
            )
        } else {
            null
        }
    }
}
