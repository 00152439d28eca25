package app.strings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A no-op function taking a [SemanticsPropertyReceiver] block. Its signature is
 * ```
 * (SemanticsPropertyReceiver) -> Unit
 * ```
 */
private val NoOpSemanticsBlock: (SemanticsPropertyReceiver) -> Unit = { }
