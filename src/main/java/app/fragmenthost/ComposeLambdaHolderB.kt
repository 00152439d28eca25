package app.fragmenthost

import androidx.compose.runtime.Composable
import app.state5.FaceGuidanceState
import app.state5.ChallengeModel

object ComposeLambdaHolderB {
    /** The object itself, for callers that reach it as an instance. */
    val instance: ComposeLambdaHolderB get() = this

    /**
     * No-op content that draws nothing and ignores both arguments.
     */
    val content: @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit =
        { _, _ ->
        }
}
