/*
 * Holds the TransferState for a two-field settings step. The starting mode comes from the draft's
 * visible flag: true gives JOINT, false gives SINGLE, and null falls back to the registration's
 * mode. init builds an eager flow from both configs' change flows and both status flows. That flow
 * computes the enabled state, sets each config's read-only flag and writes the values back into
 * the draft. submit() either destroys the view model or sets swapped. onBack() and cancelSwap()
 * clear swapped.
 */
package app.account7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.approval.Registration
import app.button.ItemState
import app.state3.DraftSelection
import app.state3.TransferState
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import galdetor.terms.GaldeTorOldCardScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import matching.RuleList

class SettingsViewModel(
        private val navigator: Navigator2,
        private val settings: Registration,
        draft: DraftSelection
) : ViewModel() {
    /**
     * The draft is kept by the combine block below, which rewrites draft.source on every emission.
     */
    private val mutableState = MutableStateFlow(TransferState(
            filter = draft.source,
            mode = draft.visible?.let {
                if (it) {
                    Registration.Mode.JOINT
                } else {
                    Registration.Mode.SINGLE
                }
            } ?: settings.mode
    ))

    private val state = mutableState.asStateFlow()

    /**
     * Returns the first LenientRule in the list, skipping nulls and other types; returns null when
     * there is none.
     */
    private fun findFirstBox(list: List<Any?>): RuleList.LenientRule? {
        return list.filterIsInstance<RuleList.LenientRule>().firstOrNull()
    }

    private fun Boolean.toEnableState(): ItemState {
        return if (this) ItemState.ENABLED else ItemState.DISABLED
    }

    /**
     * The combined flow starts at once with DISABLED and keeps running in viewModelScope.
     */
    init {
        state.value.run {
            // Derives the enabled state from both fields and writes their values back into the draft
            flow = combine(
                    leftConfig.changes,
                    rightConfig.changes,
                    leftStatus.valueFlow,
                    rightStatus.valueFlow
            ) { leftValid, rightValid, leftEnabled, rightEnabled ->
                val newState = when (state.value.mode) {
                    // JOINT needs each side either valid or enabled. For example, leftValid=true,
                    // rightValid=false and rightEnabled=null gives DISABLED.
                    Registration.Mode.JOINT -> {
                        ((leftValid || leftEnabled == true) && (rightValid || rightEnabled == true)).toEnableState()
                    }
                    // SINGLE only looks at the left side; the right inputs still drive emissions.
                    Registration.Mode.SINGLE -> {
                        (leftValid || leftEnabled == true).toEnableState()
                    }
                }
                // A side's value goes to the draft only when its status is not true; an enabled
                // side writes null.
                val leftNote = leftConfig.takeUnless { leftEnabled == true }?.value
                val rightNote = rightConfig.takeUnless { rightEnabled == true }?.value
                // Null counts as not enabled here, so a null status makes the field read-only.
                state.value.leftConfig.readOnly.setFlowValueIfMutable(leftEnabled != true)
                state.value.rightConfig.readOnly.setFlowValueIfMutable(rightEnabled != true)
                // A null draft source stays null. The casts require String or null values, and any
                // other type throws ClassCastException inside the flow.
                draft.apply {
                    source = source?.copy(
                            note = leftNote as String?,
                            tag = rightNote as String?
                    )
                }
                newState
            }.stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Eagerly,
                    initialValue = ItemState.DISABLED
            )
        }
    }

    /**
     * Writes only when the flow really is a MutableStateFlow; otherwise it does nothing and
     * returns null.
     */
    private fun StateFlow<Boolean>.setFlowValueIfMutable(value: Boolean): Unit? =
            (this as? MutableStateFlow<Boolean>)?.update { value }

    fun onBack() {
        mutableState.update {
            it.copy(swapped = false)
        }
        navigator.onViewModelDestroyed(this)
    }

    fun submit() {
        GaldeTorOldCardScreen.instance.onContinue()
        val value = state.value
        // Destroys only when neither status is true, with null counting as false. left=null and
        // right=false destroys; left=true sets swapped.
        if (value.leftStatus.value != true && value.rightStatus.value != true) {
            navigator.onViewModelDestroyed(this)
        } else {
            mutableState.update {
                it.copy(swapped = true)
            }
        }
    }

    fun registration(): Registration {
        return settings
    }

    fun uiState(): StateFlow<TransferState> {
        return state
    }

    fun navigateToNext() {
        navigator.onAttach(this)
    }

    /**
     * Unlike the combine block, read-only here is set only for a status of exactly false. A null
     * status leaves the field's first LenientRule untouched; true disables it and false enables
     * it.
     */
    fun applyStatuses() {
        state.value.run {
            this.leftConfig.readOnly.setFlowValueIfMutable(leftStatus.value == false)
            leftStatus.value?.let { leftOn ->
                findFirstBox(this.leftConfig.filters)?.setEnabled(!leftOn)
            }
            // A true right status replaces the right value with a looked-up string before the rule
            // is disabled.
            if (rightStatus.value == true) {
                this.rightConfig.setValue(StringLookup.get(35794))
            }
            this.rightConfig.readOnly.setFlowValueIfMutable(rightStatus.value == false)
            rightStatus.value?.let { rightOn ->
                findFirstBox(this.rightConfig.filters)?.setEnabled(!rightOn)
            }
        }
    }

    /**
     * Clears swapped without telling the navigator, unlike onBack().
     */
    fun cancelSwap() {
        mutableState.update {
            it.copy(swapped = false)
        }
    }

    companion object {
        init {
            StringLookup.register(SettingsViewModel::class.java, 601)
        }
    }

    interface Navigator2 : ViewModelAttachListener, ViewModelDestroyListener
}
