package app.details

import androidx.compose.runtime.Composable

/**
 * Each entry forwards to a shared singleton's Content composable.
 */
object Illustrations {
    /** This object, as the callers that ask for its instance reach it. */
    val instance: Illustrations get() = this


    val selfieIllustration: @Composable (String) -> Unit = { stringId ->
        SelfieIllustrationLambda.instance.Content(stringId)
    }

    val turnHeadIllustration: @Composable (String) -> Unit = { stringId ->
        TurnHeadIllustrationLambda.instance.Content(stringId)
    }
}
