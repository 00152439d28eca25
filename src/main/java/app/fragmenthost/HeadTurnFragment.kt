/*
 * Runs a head-turn selfie capture screen that turns step and per-frame quality callbacks into
 * Compose state, and passes capture results or errors to handlers supplied at creation. onStep
 * records each step in a per-challenge bucket of the shared counters and publishes the mapped
 * challenge to stateFlow. onItemsChanged counts each quality in the bucket of the current
 * challenge, publishes the mapped list to resultsFlow, and clears it 1.5 s later unless a newer
 * frame arrives. createComposeView collects both flows and hands them to the renderer. Build
 * instances through createScreen, because both handlers are lateinit.
 */
package app.fragmenthost

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.camera3.VideoMode
import app.mapper11.ChallengeMapper
import app.mapper11.FaceErrorMapper
import app.mapper11.FaceQualityMapper
import app.mapper11.ImagePairMapper
import app.sdk.faces.CaptureResult
import app.sdk.faces.Challenge
import app.sdk.faces.FaceError
import app.sdk.faces.FaceQuality
import app.sdk.faces.SelfieConfig
import app.sdk.faces.SelfieFragment
import app.sdk.faces.TaskType
import app.state5.ChallengeModel
import app.state5.DismissScope
import app.state5.FaceGuidanceState
import app.state5.ImagePairModel
import app.strings.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HeadTurnFragment : SelfieFragment(), BoundsListener {

    // --- fields ---------------------------------------------------------

    private var renderer:
            @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit =
        ComposeLambdaHolderB.instance.content

    /**
     * Only createScreen assigns these, so on any other instance, running an onResult or onError
     * callback throws UninitializedPropertyAccessException.
     */
    private lateinit var resultHandler: (ImagePairModel, SessionData) -> Unit
    private lateinit var errorHandler: (DismissScope, SessionData) -> Unit

    /**
     * Pending clear of the guidance list; each new frame cancels it first, so only the newest
     * list's timer can clear the display.
     */
    private var job: Job? = null

    private val stateFlow =
        MutableStateFlow<ChallengeModel?>(null)

    private val resultsFlow =
        MutableStateFlow<List<FaceGuidanceState>>(emptyList())

    /**
     * One instance is shared by every callback and passed to both handlers, so they receive step
     * names and quality counts from the whole session.
     */
    private val counters = SessionData()

    /**
     * Returned by getArea until updateBounds stores real bounds.
     */
    private var area = Rect(0, 0, 400, 400)

    // --- guidance per frame --------------------------------------------

    override fun onItemsChanged(items: List<FaceQuality>) =
        runBlocking {

            job?.cancel()

            // Example: while the challenge is TURN_HEAD_LEFT, two frames reporting the same
            // quality take its extras entry from missing (counted as 0) to 1, then 2.
            val mapped = items.map {
                val quality = FaceQualityMapper.toFaceQuality(it)

                // Reads the challenge that onStep last emitted; when it is null or another
                // challenge, nothing is counted, but the quality is still mapped and shown.
                when (stateFlow.value) {

                    ChallengeModel.TURN_HEAD_LEFT -> {
                        counters.putExtra(
                            quality.name,
                            (counters.getExtras()[quality.name] as Int? ?: 0) + 1
                        )
                    }

                    ChallengeModel.TURN_HEAD_RIGHT -> {
                        counters.putTag(
                            quality.name,
                            (counters.getTags()[quality.name] as Int? ?: 0) + 1
                        )
                    }

                    ChallengeModel.SELFIE -> {
                        counters.putAttribute(
                            quality.name,
                            (counters.getAttributes()[quality.name] as Int? ?: 0) + 1
                        )
                    }

                    else -> {}
                }
                quality
            }

            // tryEmit on a MutableStateFlow always succeeds and replaces the value; collectors see
            // only the latest list.
            resultsFlow.tryEmit(mapped)

            // Clears the shown guidance again after a short pause
            job = CoroutineScope(Dispatchers.Default).launch {
                // Frames closer together than 1.5 s keep cancelling this, so the guidance stays
                // visible and clears only once frames stop.
                delay(1500)
                resultsFlow.emit(emptyList())
            }
        }

    // --- compose view ---------------------------------------------------

    override fun createComposeView(): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                // Both states recompose the content whenever their flow's value changes.
                val challenge by stateFlow.collectAsState()
                val list by resultsFlow.collectAsState()
                renderer(challenge, list)
            }
        }

    // --- configuration --------------------------------------------------

    override fun getConfig() = SelfieConfig(
        false,
        VideoMode.VIDEO_ONLY,
        TaskType.HEAD_TURN
    )

    override fun getArea(): Rect = area

    // --- callbacks ------------------------------------------------------

    override fun onStep(step: Challenge) =
        runBlocking {

            // Stores the step name in the same bucket onItemsChanged fills for that challenge,
            // under one fixed key, so each bucket keeps only its latest step name.
            when (step) {

                Challenge.SELFIE -> {
                    counters.putAttribute(
                        StringLookup.decode(44886),
                        step.name
                    )
                }

                Challenge.TURN_HEAD_LEFT -> {
                    counters.putExtra(
                        StringLookup.decode(44886),
                        step.name
                    )
                }

                Challenge.TURN_HEAD_RIGHT -> {
                    counters.putTag(
                        StringLookup.decode(44886),
                        step.name
                    )
                }

                else -> {}
            }

            // Emitted after recording, so onItemsChanged starts counting into the new bucket only
            // once the step is logged.
            stateFlow.emit(
                ChallengeMapper.toChallenge(step)
            )
        }

    override fun onError(error: FaceError) {
        // Runs the handler on the UI thread whichever thread reports the error.
        requireActivity().runOnUiThread {
            errorHandler(
                FaceErrorMapper.toFaceError(error),
                counters
            )
        }
    }

    /**
     * Overwrites the rectangle that getArea returns from now on.
     */
    override fun updateBounds(area: Rect) {
        this.area = area
    }

    override fun onResult(result: CaptureResult) {
        requireActivity().runOnUiThread {
            resultHandler(
                ImagePairMapper.toImagePair(result),
                counters
            )
        }
    }

    // --- factory --------------------------------------------------------

    companion object {

        /**
         * Assigns all three callbacks before returning the fragment, which satisfies the lateinit
         * handlers.
         */
        fun createScreen(
            renderer:
                    @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit,
            resultHandler: (ImagePairModel, SessionData) -> Unit,
            errorHandler: (DismissScope, SessionData) -> Unit
        ): HeadTurnFragment {

            val fragment = HeadTurnFragment()
            fragment.resultHandler = resultHandler
            fragment.errorHandler = errorHandler
            fragment.renderer = renderer
            return fragment
        }
    }
}
