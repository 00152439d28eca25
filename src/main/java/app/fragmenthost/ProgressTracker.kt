/*
 * Implements ScanningCallbacks for the fragment-free path by exposing a StateFlow of ScanProgress
 * and counting steps up to a per-type total. Each lifecycle callback that acts launches a
 * coroutine in the supplied scope, which emits into the shared state flows. onReset and
 * onRectChanged do nothing.
 */
package app.fragmenthost

import android.graphics.Rect
import app.model16.DocumentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProgressTracker(
    type: DocumentType,
    private val scope: CoroutineScope,
    helper: HelperHandle?,
    private val onResults: (
        NormalResult,
        HashMap<String, Any>,
        Map<String, Any>,
    ) -> Unit,
    private val onError: (NfcOcrError) -> Unit
) : ScanningCallbacks {
    override fun onReset() {
        // nothing
    }

    /**
     * Passport documents count 2 steps; every other type counts 4.
     */
    private val total = if (type == DocumentType.PASSPORT) 2 else 4

    private var step = 0

    private val progressState = MutableStateFlow<ScanProgress?>(null)
    private val progress = progressState.asStateFlow()

    private val finishedState = MutableStateFlow<NormalResult?>(null)

    fun getProgress() = progress

    override fun onRectChanged(rect: Rect) {
        // nothing
    }

    override fun onFinished() {
        scope.launch {
            progressState.emit(null)
        }
    }

    override fun onNextStep() {
        // step never passes total - 1. For a passport (total 2), the first call moves step from 0
        // to 1, and later calls change nothing and emit nothing.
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
