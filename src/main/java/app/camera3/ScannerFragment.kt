package app.camera3

import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import app.strings.StringLookup
import com.welrora.vision.internal.b5_2
import com.welrora.vision.internal.d5_2
import com.welrora.vision.internal.e5_2

/**
 * Hosts the Vision scanner view inside a container and checks the permissions it needs before observing it.
 *
 * [requestPermission] will be invoked when the required permission has not been granted
 */
abstract class ScannerFragment<SCANNER_STEP, SCANNER_CONFIG> : Fragment() {

    /**
     * Created on first access rather than at construction, because requireContext throws until the
     * fragment is attached.
     */
    private val containerLazy = lazy { FrameLayout(requireContext()) }

    private val container: ViewGroup
        get() = containerLazy.value

    /**
     * The scanner view hosted by the container
     */
    lateinit var scanner: e5_2

    /**
     * Sets whether the debug view should be visible on top of the produced video stream
     */
    protected abstract fun isDebugViewVisible(): Boolean

    /**
     * Provides the scanner with an overlay view to be displayed on top of the produced video stream
     */
    protected abstract fun getOverlayView(): View?

    protected abstract fun isDebugEnabled(): Boolean

    /**
     * The capture mode, which decides whether the audio permission is needed
     */
    protected abstract fun getScanMode(): VideoMode

    /**
     * Provides the scanner with its dependencies
     */
    protected abstract fun getScanDependencies(): d5_2

    /**
     * Requests a permission to the host
     */
    protected abstract fun requestPermission(type: b5_2)

    /**
     * Empty area handed to the scanner whenever the fragment is not resumed.
     */
    private val detectionArea = Rect(0, 0, 0, 0)

    protected abstract fun computeDetectionArea(): Rect?

    internal fun getPreviewMatrix(): Matrix? {
        // Returns null until onCreate has assigned the scanner, instead of throwing on the
        // uninitialised lateinit property.
        return if (::scanner.isInitialized) scanner.getRecognitionToScreenCoordsMatrixAndTranslation() else null
    }

    /**
     * The scanner is always created here, even when a permission is missing. It is registered with
     * the lifecycle only when every required permission is granted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = getScanDependencies()
        scanner = e5_2(
            requireContext(),
            visionViewModel = dependencies.visionViewModel,
            mediaCodecDataSource = dependencies.mediaCodecDataSource,
            legacyPreviewCalculator = dependencies.legacyPreviewCalculator,
            cameraFocusManager = dependencies.cameraFocusManager
        )
        val noCameraPermission = PermissionChecker.checkSelfPermission(
            requireContext(),
            StringLookup.lookup(976)
        ) != PermissionChecker.PERMISSION_GRANTED
        // The camera check runs first. If it fails, the audio check is skipped, so at most one
        // permission is reported and requested per onCreate.
        if (noCameraPermission) {
            REPORT_PERMISSION_DENIED(b5_2.CAMERA)
            requestPermission(b5_2.CAMERA)
        } else {
            val audioNeeded = getScanMode() == VideoMode.VIDEO_WITH_AUDIO
            // The audio permission is only checked when the mode records audio
            val noAudioPermission = audioNeeded && PermissionChecker.checkSelfPermission(
                requireContext(),
                StringLookup.lookup(977)
            ) != PermissionChecker.PERMISSION_GRANTED
            if (noAudioPermission) {
                REPORT_PERMISSION_DENIED(b5_2.RECORD_AUDIO)
                requestPermission(b5_2.RECORD_AUDIO)
            } else {
                // Registers the scanner only if it implements LifecycleObserver. Otherwise nothing
                // is added.
                scanner.takeIf { LifecycleObserver::class.java.isInstance(it) }?.let {
                    (lifecycle::addObserver)(it as LifecycleObserver)
                }
            }
        }
    }

    /**
     * Sends the denial to analytics. Callers do this before asking the host for the permission.
     */
    private fun REPORT_PERMISSION_DENIED(type: b5_2) {
        getScanDependencies().visionAnalytics.onPermissionNotGranted(type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        scanner.apply {
            overlayView = getOverlayView()
            // The scanner calls this lambda. It calls computeDetectionArea only while resumed, and
            // that call may yield null.
            contentDetectionAreaProvider = {
                if (isResumed) {
                    computeDetectionArea()
                } else {
                    detectionArea
                }
            }
            if (isDebugEnabled()) {
                enableDebugView(
                    visibility = isDebugViewVisible(),
                    consumer = getScanDependencies().debugConsumer
                )
            }
        }

        // Requires onCreate to have set the scanner. The container outlives the view, and
        // onDestroyView detaches the scanner so it can be added again without already having a
        // parent.
        this.container.addView(scanner)
        return this.container
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner.takeIf { LifecycleObserver::class.java.isInstance(it) }?.let {
            val observer = it as LifecycleObserver
            lifecycle.removeObserver(observer)
        }
        // Runs whether or not the permissions were granted.
        scanner.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container.removeView(scanner)
    }
}
