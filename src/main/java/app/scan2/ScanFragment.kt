/*
 * Adapts the generic scanner fragment to document scans driven by ScanConfig. The config supplies
 * the scan mode and the debug flag. The scan dependencies are built lazily from the fragment's
 * context and config. A permission request is turned directly into a capture error. The open step
 * and start/stop methods pass straight through to scanner so that subclasses can override them.
 */
package app.scan2

import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import app.camera3.ScannerFragment
import app.camera3.VideoMode
import com.welrora.vision.internal.C_2
import com.welrora.vision.internal.H1_2
import com.welrora.vision.internal.L0_2
import com.welrora.vision.internal.b5_2
import com.welrora.vision.internal.d5_2
import com.welrora.vision.internal.j0_2
import com.welrora.vision.internal.q3_2
import com.welrora.vision.internal.s3_2
import com.welrora.vision.internal.t_2
import com.welrora.vision.internal.z1_2

abstract class ScanFragment : ScannerFragment<ScanProgress, ScanConfig>(), ModelLoader, ChannelStore, Caption {

    private var started = false

    override fun isDebugViewVisible(): Boolean = started

    /**
     * Debug output is on exactly when the config asks for recording.
     */
    override fun isDebugEnabled(): Boolean = getConfig().recording

    override fun computeDetectionArea(): Rect? = getBounds()

    override fun getOverlayView(): View = createView()

    override fun getScanMode(): VideoMode = getConfig().mode

    /**
     * Built on the first getScanDependencies call; createDependencies uses requireContext, which
     * throws if the fragment is not yet attached.
     */
    private val dependencies: d5_2 by lazy { createDependencies() }

    override fun getScanDependencies(): d5_2 = dependencies

    private fun createDependencies(): H1_2 {
        val modelComponent = j0_2.a()

        val context = requireContext()
        val visionConfig = q3_2.f.initFrom(getConfig(), shouldStartAutomatically)

        // The builder is called in this fixed order, ending with build on the document builder.
        return modelComponent
            .a(C_2(context, visionConfig))
            .a(t_2.b.documentCamera())
            .a()
            .documentBuilder()
            .documentModule(L0_2(
                { getConfig() },
                { this },
                { getContentSourceProvider() },
                getContentSourceProvider()))
            .build()
    }

    override fun requestPermission(permission: b5_2) {
        // As an expression this when must be exhaustive, so a new permission kind needs its own
        // error here.
        val error = when (permission) {
            b5_2.CAMERA -> CaptureError.CAMERA_PERMISSION_NOT_GRANTED
            b5_2.RECORD_AUDIO -> CaptureError.RECORD_AUDIO_PERMISSION_NOT_GRANTED
        }
        onError(error)
    }

    open fun getContentSourceProvider(): s3_2 {
        // Uses an identity Matrix whenever no preview matrix is available.
        return z1_2(this) { getPreviewMatrix() ?: Matrix() }
    }

    /**
     * Nullable because it comes straight from scanner.stepsCount.
     */
    open val stepsCount2: Int? get() = scanner.stepsCount

    open fun moveToNextStep2() {
        scanner.moveToNextStep()
    }

    open fun resetCurrentStep2() {
        scanner.resetCurrentStep()
    }

    open fun start2() {
        scanner.start()
    }

    open fun stop2() {
        scanner.stop()
    }

    open fun takeSnapshot2() {
        scanner.takeSnapshot()
    }
}
