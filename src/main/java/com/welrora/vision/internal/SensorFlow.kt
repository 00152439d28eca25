/*
 * Publishes linear-acceleration readings as float arrays. onStart registers this listener for the
 * default sensor, each reading is emitted from a coroutine launched in the given context, and
 * onStop unregisters the listener.
 */
package com.welrora.vision.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SensorFlow(
    private val sensorManager: SensorManager,
    // Sampling period in microseconds
    private val samplingPeriod: Int = 20,
    override val coroutineContext: CoroutineContext
) : Publisher<FloatArray>(), SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        val values = event.values
        // Launching lets the sensor callback return without waiting for emit to finish.
        launch {
            emit(values)
        }
    }

    override fun onStart() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
        sensorManager.registerListener(
            this,
            sensor,
            samplingPeriod
        )
    }

    override fun onStop() {
        sensorManager.unregisterListener(this)
    }
}
