/*
 * Acts as the ClickEvent in place of a ScanFragment when a helper is supplied. It publishes a
 * nullable CaptureOptions progress through a StateFlow that ScanProgressContent collects, and
 * turns capture commands into emissions launched on the given scope.
 */
package app.fragmenthost

import android.graphics.Rect
import app.model16.DocumentType
import app.state5.CaptureOptions
import app.state5.DocumentPageModel
import app.state5.ResultModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProgressTracker(
    type: DocumentType,
    private val scope: CoroutineScope,
    helper: HelperHandle?,
    private val onResults: (
        DocumentPageModel,
        Map<String, Any>,
        CaptureOptions?,
    ) -> Unit,
    private val onError: (ResultModel) -> Unit
) : ClickEvent {
    override fun finish() {
        // nothing
    }

    /**
     * Number of steps: 2 for PASSPORT, 4 for any other type.
     */
    private val total = if (type == DocumentType.PASSPORT) 2 else 4

    private var step = 0

    private val progressState = MutableStateFlow<CaptureOptions?>(null)
    private val progress = progressState.asStateFlow()

    private val finishedState = MutableStateFlow<DocumentPageModel?>(null)

    fun getProgress() = progress

    override fun setFocusArea(focusArea: Rect) {
        // nothing
    }

    override fun stop() {
        scope.launch {
            progressState.emit(null)
        }
    }

    override fun pause() {
        // Advances only while a later step remains. For a passport, step goes from 0 to 1 on the
        // first pause and stays at 1 after that; other types stop at 3.
        if (total > step + 1) {
            step += 1

            scope.launch {
                progressState.emit(null)
                finishedState.emit(null)
            }
        }
    }

    override fun start() {
        scope.launch {
            progressState.emit(null)
        }
    }
}
