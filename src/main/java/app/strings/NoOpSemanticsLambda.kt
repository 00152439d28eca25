package app.strings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A no-op lambda that receives a [SemanticsPropertyReceiver].
 */
private val NoOpSemanticsLambda: (SemanticsPropertyReceiver) -> Unit = { }
