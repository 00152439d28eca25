/*
 * Drives a ChallengeModel state flow through a timed sequence. startLoading emits three
 * consecutive entries from the shared counter, 1.5 seconds apart. It then calls step with Unit and
 * a new SessionData.
 */
package app.fragmenthost

import android.graphics.Rect
import app.state5.ChallengeModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PageStateHolder(
    private val scope: CoroutineScope,
    dialogState: DialogState,
    private val ref: Ref.IntRef,
    private val step: (Any, SessionData) -> Unit,
) : BoundsListener {
    private val mutableState = MutableStateFlow<ChallengeModel?>(null)
    private val stateFlow = mutableState.asStateFlow()
    /**
     * Bounds updates are ignored.
     */
    override fun updateBounds(rect: Rect) {
    }

    fun getState() = stateFlow
    fun startLoading() {
        scope.launch {

            // Starting from counter 0, entries 0, 1 and 2 are emitted, so ChallengeModel needs at
            // least three entries or indexing throws.
            mutableState.emit(ChallengeModel.entries[ref.element])

            delay(1500)

            ref.element += 1

            mutableState.emit(ChallengeModel.entries[ref.element])

            delay(1500)

            ref.element += 1

            mutableState.emit(ChallengeModel.entries[ref.element])

            delay(1500)

            step.invoke(Unit, SessionData())
        }
    }


}
