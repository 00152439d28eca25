package app.details

import androidx.compose.runtime.Composable

/**
 * Each entry forwards to a shared singleton's Content composable.
 */
object Illustrations {

    val selfieIllustration: @Composable (String) -> Unit = { stringId ->
        SelfieIllustrationLambda.instance.Content(stringId)
    }

    val turnHeadIllustration: @Composable (String) -> Unit = { stringId ->
        TurnHeadIllustrationLambda.instance.Content(stringId)
    }
}
