/*
 * Hosts a document scan in a Compose view, turning scan engine callbacks into app models and
 * passing them to the callbacks given to create. Step progress and warnings go into state flows
 * that the composable content collects. The counts map gathers session metadata: step status,
 * warning tallies and tags. It is handed to the error, failure and results callbacks, and finish
 * and pause replace it with an empty map. The fragment must be built through create, because
 * config and all four callbacks are lateinit and are set only there.
 */
package app.fragmenthost

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.mapper11.CaptureErrorMapper
import app.mapper11.FrameMapper
import app.mapper11.ResultMapper
import app.mapper11.ScanErrorMapper
import app.mapper11.SnapshotErrorMapper
import app.mapper11.StepMapper
import app.scan2.CachePolicy
import app.scan2.CaptureError
import app.scan2.ScanConfig
import app.scan2.ScanError
import app.scan2.ScanFailure
import app.scan2.ScanProgress
import app.scan2.ScanState
import app.scan2.SessionBundle
import app.sdk.inputs.DocumentType
import app.state5.CaptureErrorModel
import app.state5.CapturedPage
import app.state5.CaptureOptions
import app.state5.DocumentPageModel
import app.state5.ResultModel
import app.state5.SelectionKey
import app.strings.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ScanFragment : app.scan2.ScanFragment(), ClickEvent {

    private lateinit var config: DocumentType
    /**
     * Values are either status text, per-warning Int tallies or a list of tag names, so readers
     * cast by key.
     */
    private var counts: MutableMap<String, Any> = mutableMapOf()
    private var scanJob: Job? = null
    override val shouldStartAutomatically: Boolean = false
    private var contentLambda: @Composable (
        CaptureOptions?,
        List<CapturedPage>,
    ) -> Unit =
        ComposeLambdaHolder.content
    private var bounds: Rect = Rect(0, 0, 0, 0)

    private val warningsFlow = MutableStateFlow<CaptureOptions?>(null)
    private val itemsFlow = MutableStateFlow<List<CapturedPage>>(emptyList())
    /**
     * Written only in runStep and read only in onScanComplete; it keeps its last value across
     * steps.
     */
    private val progressFlow = MutableStateFlow<CaptureOptions?>(null)

    private lateinit var onResultCallback: (ResultModel) -> Unit
    private lateinit var onErrorCallback: (CaptureErrorModel, Map<String, Any>) -> Unit
    private lateinit var onResultsCallback: (DocumentPageModel, Map<String, Any>, CaptureOptions?) -> Unit
    private lateinit var onFailureCallback: (SelectionKey, Map<String, Any>) -> Unit

    companion object {

        /**
         * Reading any lateinit field throws if this factory was bypassed, for example by a bare
         * constructor call.
         */
        fun create(
            config: DocumentType,
            content: @Composable (
                CaptureOptions?,
                List<CapturedPage>,
            ) -> Unit,
            onResult: (ResultModel) -> Unit,
            onError: (CaptureErrorModel, Map<String, Any>) -> Unit,
            onResults: (DocumentPageModel, Map<String, Any>, CaptureOptions?) -> Unit,
            onFailure: (SelectionKey, Map<String, Any>) -> Unit,
        ): ScanFragment {
            val fragment = ScanFragment()

            fragment.config = config

            fragment.onResultCallback = onResult
            fragment.onErrorCallback = onError
            fragment.onResultsCallback = onResults
            fragment.onFailureCallback = onFailure

            fragment.contentLambda = content

            return fragment
        }
    }

    /**
     * Points the engine at the chosen document type with a 10 timeout and the WEAK cache policy.
     */
    override fun getConfig(): ScanConfig {
        return ScanConfig(
            source = config,
            enabled = true,
            recording = false,
            strength = CachePolicy.WEAK,
            timeout = 10,
        )
    }

    final override fun createView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                val modalData by warningsFlow.collectAsState()
                val items by itemsFlow.collectAsState(initial = emptyList())
                // Recomposes whenever either flow changes, so the content always sees the latest
                // step model and warning list.
                contentLambda(modalData, items)
            }
        }
    }

    override fun setFocusArea(focusArea: Rect) {
        bounds = focusArea
    }

    override fun getBounds(): Rect = bounds

    override fun finish() {
        counts = mutableMapOf()
        resetCurrentStep2()
    }

    override fun stop() {
        stop2()
    }

    override fun start() {
        start2()
    }

    override fun runStep(step: ScanProgress) {
        // Emitting into a MutableStateFlow never suspends, so the blocking call returns once both
        // values are set.
        runBlocking {
            val stepModel =
                StepMapper.toStepModel(
                    progress = step,
                    expectedIndex = stepsCount2,
                )
            counts[StringLookup.lookup(36698)] =
                StepMapper.formatStatus(step, config.name)

            // Progress is updated only when stepsCount2 is non-null; warningsFlow gets the step
            // model either way.
            stepsCount2?.let { progressFlow.emit(stepModel.advance(it.toInt())) }
            warningsFlow.emit(stepModel)
        }
    }

    override fun onError(error: CaptureError) {
        // Error and result callbacks are posted to the UI thread, while onFailure and
        // onScanComplete call theirs on the calling thread.
        requireActivity().runOnUiThread {
            onErrorCallback(CaptureErrorMapper.toCaptureError(error), counts)
        }
    }

    override fun onResult(result: ScanState) {
        requireActivity().runOnUiThread {
            onResultCallback(ResultMapper.toResult(result))
        }
    }

    override fun onFailure(error: ScanFailure) {
        onFailureCallback(SnapshotErrorMapper.toSnapshotError(error), counts)
    }

    override fun onScanComplete(result: SessionBundle) {
        // The tag names join the counts map before it goes out with the last progress model.
        counts[StringLookup.lookup(50417)] = result.tags.map { it.name }
        onResultsCallback(FrameMapper.toFrame(result), counts, progressFlow.value)
    }

    override fun pause() {
        counts = mutableMapOf()
        moveToNextStep2()
    }

    override fun publishWarnings(warnings: List<ScanError>) {
        // Cancelling the earlier hide timer keeps a new batch on screen for the full delay.
        scanJob?.cancel()

        // count how often each warning was reported
        val mapped =
            warnings.map {
                // Tallies add up over the session: if counts already holds 1 for a name and two
                // more such warnings arrive, it ends at 3.
                ScanErrorMapper.toScanError(it).also { mapped ->
                    counts[mapped.name] =
                        (counts[mapped.name] as Int?)?.plus(1) ?: 1
                }
            }
        // tryEmit cannot fail on a state flow, so the list is shown at once without suspending.
        itemsFlow.tryEmit(mapped)

        // hide the warnings again after a short delay
        scanJob =
            CoroutineScope(Dispatchers.Default).launch {
                // After 1500 ms the list is cleared, unless a newer batch has cancelled this job
                // first.
                delay(1500)
                itemsFlow.emit(emptyList())
            }
    }
}
