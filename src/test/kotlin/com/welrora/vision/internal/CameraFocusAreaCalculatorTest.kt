package com.welrora.vision.internal

import android.app.Application
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * Tap to focus in the scanning camera: a tap on the preview becomes a metering area in the
 * sensor's coordinates, turned with the view and scaled to the side that fills the sensor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraFocusAreaCalculatorTest {
    private fun calculator(sensor: Rect?) = CameraFocusAreaCalculator(
        ShadowCameraCharacteristics.newCameraCharacteristics().also {
            if (sensor != null) shadowOf(it).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, sensor)
        },
    )

    private val sensor = Rect(0, 0, 4000, 3000)
    private val weight = MeteringRectangle.METERING_WEIGHT_MAX - 1

    @Test
    fun aTapOnTheCentreOfALandscapePreviewMetersTheSensorCentre() {
        val area = calculator(sensor).calculateFocusArea(Rect(900, 650, 1100, 850), Rect(0, 0, 2000, 1500), 0)
        assertEquals(MeteringRectangle(1800, 1300, 400, 400, weight), area)
    }

    @Test
    fun aPortraitPreviewIsTurnedBackAndAWiderOneScalesByWidth() {
        // Near the top left of a portrait view lies near the bottom left of the sensor.
        val turned = calculator(sensor).calculateFocusArea(Rect(100, 100, 400, 400), Rect(0, 0, 1500, 2000), 90)
        assertEquals(MeteringRectangle(200, 2200, 600, 600, weight), turned)

        // 2000x1000 is flatter than the sensor, so its width (x2) sets the scale.
        val wide = calculator(sensor).calculateFocusArea(Rect(0, 0, 100, 100), Rect(0, 0, 2000, 1000), 0)
        assertEquals(MeteringRectangle(0, 500, 200, 200, weight), wide)
    }

    @Test
    fun aTapOffTheSensorOrAnUnknownSensorGivesNoArea() {
        assertNull(calculator(sensor).calculateFocusArea(Rect(-100, -100, 0, 0), Rect(0, 0, 2000, 1500), 0))
        assertNull(calculator(null).calculateFocusArea(Rect(900, 650, 1100, 850), Rect(0, 0, 2000, 1500), 0))
    }
}
