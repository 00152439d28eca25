package app.dialog

import app.finance.IntPair

/** A task flow's progress as the step shown and the number of steps: the [IntPair] the flow screens take. */
typealias DialogState = IntPair
