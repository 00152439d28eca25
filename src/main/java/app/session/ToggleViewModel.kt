/*
 * Backs a screen over a SettingsStore whose title is picked by the intercept flag. It exposes the
 * store's enabled state and forwards dismiss and confirm to NameScreen.instance.
 */
package app.session

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.identification.NameScreen
import app.screen.BaseScreen
import app.settings4.SettingsStore
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ToggleViewModel(
    override val view: ToggleHost,
    val repository: SettingsStore,
    val item: IntPair?,
    val intercept: Boolean,
    builder: RedirectUriBuilder
) : BaseScreen(view, builder) {

    val enabledFlow: StateFlow<Boolean> = repository.enabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * When intercept is true one lookup entry is selected, and when it is false the other is; the
     * choice is fixed at construction.
     */
    override val label: String = if (intercept) {
        StringLookup.lookup(12024)
    } else {
        StringLookup.lookup(12025)
    }

    override fun onDismiss() {
        NameScreen.instance.onInfo()
    }

    fun onConfirm() {
        // The host attach depends on isToggleable, but NameScreen continues either way.
        if (repository.isToggleable) {
            view.onAttach(this)
        }
        NameScreen.instance.onContinue()
    }

    fun openPicker() {
        view.onViewModelDestroyed(this)
    }

    interface ToggleHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        private const val CLASS_KEY = 493

        /**
         * Registers the class with StringLookup under CLASS_KEY once, when the class is
         * initialized.
         */
        init { StringLookup.register(ToggleViewModel::class.java, CLASS_KEY) }
    }
}
