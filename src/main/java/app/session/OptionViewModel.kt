/*
 * Backs a screen over a CompositeFilter. It exposes the filter's enabled state as selectedFlow,
 * picks its title by whether a subtitle was given, and reports dismiss and confirm to
 * NationalRegistrationScreen.instance.
 */
package app.session

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.identification.NationalRegistrationScreen
import app.screen.BaseScreen
import app.settings4.CompositeFilter
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class OptionViewModel(
    override val view: OptionHost,
    val repository: CompositeFilter,
    val item: IntPair?,
    val subtitle: String? = null,
    builder: RedirectUriBuilder
) : BaseScreen(view, builder) {

    /**
     * Starts as false and collects the filter only while the UI subscribes.
     */
    val selectedFlow: StateFlow<Boolean> = repository.enabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    override val label: String = if (subtitle.isNullOrEmpty()) {
        StringLookup.lookup(12086)
    } else {
        StringLookup.lookup(12085)
    }

    override fun onDismiss() {
        NationalRegistrationScreen.instance.onInfo()
    }

    fun onConfirm() {
        // Only the host attach depends on isToggleable, and onContinue runs in both cases, unlike
        // a validate-gated confirm that does nothing when the check fails.
        if (repository.isToggleable) {
            view.onAttach(this)
        }
        NationalRegistrationScreen.instance.onContinue()
    }

    fun openPicker() {
        view.onViewModelDestroyed(this)
    }

    interface OptionHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        private const val CLASS_KEY = 494

        init { StringLookup.register(OptionViewModel::class.java, CLASS_KEY) }
    }
}
