/*
 * Links a selfie scan screen to the shared SelfieScanner and to page callbacks. Face guidance
 * states become scanner prompts. A started analysis finishes the scanner and shows the result
 * after a short delay, and a failed one sends session metrics, logs, cancels the scanner and shows
 * the error. Frame bounds go to an analyzer that must be attached first.
 */
package identification.selfiescan

import android.graphics.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragmenthost.BoundsListener
import app.fragmenthost.SessionData
import app.logging.AppLog
import app.scan.screen.SelfieScanner
import app.state5.DismissScope
import app.state5.FaceGuidanceState
import app.state5.ImagePairModel
import app.strings.StringLookup
import app.ui6.ViewModelDestroyListener
import com.obtavex.ui.viewmodel.identification.selfiescan.SelfieScanException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelfieScanViewModel(
    private val page: SelfieScanCallbacks,
    private val mirrored: Boolean,
) : ViewModel() {
    /**
     * If updateFrameRect runs before attachFrameAnalyzer, this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frameAnalyzer: BoundsListener

    private fun showFaceFeedback(state: FaceGuidanceState) {
        when (state) {
            FaceGuidanceState.FACE_NOT_DETECTED -> SelfieScanner.instance.showFaceNotDetected()
            FaceGuidanceState.FACE_NOT_IN_FRAME -> SelfieScanner.instance.showFaceNotInFrame()
            FaceGuidanceState.FACE_TOO_CLOSE -> SelfieScanner.instance.showFaceTooClose()
            FaceGuidanceState.FACE_TOO_FAR -> SelfieScanner.instance.showFaceTooFar()
            FaceGuidanceState.FACE_YAW_TOO_BIG -> SelfieScanner.instance.showFaceJawTooBig()
            FaceGuidanceState.EYES_CLOSED -> SelfieScanner.instance.showEyesClosed()
            FaceGuidanceState.DEVICE_NOT_STEADY -> SelfieScanner.instance.showDeviceNotSteady()
        }
    }

    fun attachFrameAnalyzer(analyzer: BoundsListener) {
        frameAnalyzer = analyzer
    }

    fun resetCapture() {
        page.showPreview()
    }

    fun startAnalysis(
        image: ImagePairModel,
        session: SessionData,
    ) {
        SelfieScanner.instance.onFinished()
        // The coroutine belongs to viewModelScope, so if the ViewModel is cleared within 500 ms,
        // showResult is never called.
        viewModelScope.launch {
            delay(500)
            page.showResult(image)
        }
    }

    fun onAnalysisFailed(
        type: DismissScope,
        session: SessionData,
    ) {
        // Attributes, extras and tags go out as three separate calls, in that order.
        page.showMetrics(session.getAttributes())
        page.showMetrics(session.getExtras())
        page.showMetrics(session.getTags())

        // The error is logged before the scanner is cancelled and the page shows the error.
        AppLog.rootTree.e(SelfieScanException(StringLookup.lookup(16752) + type))
        SelfieScanner.instance.onCancelAutomatic()
        page.showAnalysisError(type)
    }

    fun onFaceFeedback(state: FaceGuidanceState) {
        showFaceFeedback(state)
    }

    fun onAnalysisComplete() {
        // The page is told about destruction before the scanner receives the cancel.
        page.onViewModelDestroyed(this)
        SelfieScanner.instance.onCancelClicked()
    }

    fun updateFrameRect(rect: Rect) {
        frameAnalyzer.updateBounds(rect)
    }

    interface SelfieScanCallbacks : ViewModelDestroyListener {
        fun showPreview()

        fun showMetrics(values: Map<*, *>)

        fun showAnalysisError(error: DismissScope)

        fun showResult(result: ImagePairModel)
    }

    companion object {
        init {
            // This companion initializer runs when the class is initialized, so the registration
            // comes before any lookup made in this class's methods.
            StringLookup.register(SelfieScanViewModel::class.java, 385)
        }
    }
}
