/*
 * Base for selfie-capture screens built on ScannerFragment, which it feeds a debug flag, a video
 * mode, an overlay view and scan dependencies drawn from SelfieConfig. The dependency graph is
 * built lazily on the first getScanDependencies call, so requireContext and getConfig must work by
 * then. Permission requests are not carried out here; each becomes a FaceError passed to onError.
 * Subclasses supply onResult and the other abstract members.
 */
package app.sdk.faces

import android.graphics.Matrix
import android.view.View
import app.camera3.ScannerFragment
import app.camera3.VideoMode
import com.welrora.vision.internal.C_2
import com.welrora.vision.internal.F3_2
import com.welrora.vision.internal.b5_2
import com.welrora.vision.internal.d5_2
import com.welrora.vision.internal.j0_2
import com.welrora.vision.internal.m4_2
import com.welrora.vision.internal.q3_2
import com.welrora.vision.internal.t_2

abstract class SelfieFragment : ScannerFragment<Challenge, SelfieConfig>(),
    SelfieCapability, SelfieCallback, SelfiePermissionHandler {
    override fun isDebugEnabled() = getConfig().enabled

    /**
     * Each call builds a new module. The preview matrix lambda falls back to an identity Matrix
     * while getPreviewMatrix returns null.
     */
    open fun createTransformModule() = m4_2(this, previewMatrix = { getPreviewMatrix() ?: Matrix() })

    override fun isDebugViewVisible() = true

    override fun computeDetectionArea() = getArea()
    override fun getOverlayView(): View = createComposeView()

    override fun getScanMode(): VideoMode = getConfig().settings

    override fun getScanDependencies(): d5_2 = selfieComponent

    /**
     * The face scan ended with [result]. Internal, as its result type is; a member of this class
     * rather than of [SelfieCallback], since an interface member cannot be internal.
     */
    internal abstract fun onResult(result: CaptureResult)

    override fun requestPermission(permission: b5_2) {
        // The when is used as a value and has no else, so any new b5_2 case needs a branch here or
        // compilation fails.
        onError(
            when (permission) {
                b5_2.CAMERA -> FaceError.CAMERA_PERMISSION_NOT_GRANTED
                b5_2.RECORD_AUDIO -> FaceError.RECORD_AUDIO_PERMISSION_NOT_GRANTED
            }
        )
    }

    // Selfie scanner dependencies, built on first use.
    private val selfieComponent by lazy {
        // F3_2 gets the config, this fragment and the transform factory as lambdas, plus one
        // transform module created right now, so createTransformModule runs at least once during
        // this build.
        j0_2.a()
            .a(C_2(requireContext(), q3_2.initFrom(getConfig())))
            .a(t_2.selfieCamera()).a()
            .selfieBuilder()
            .selfieModule(
                F3_2(
                    { getConfig() },
                    { this },
                    { createTransformModule() },
                    createTransformModule()
                )
            ).build()
    }
}
