/*
 * Backs a fixed-title screen over an EnumSetting, exposing its changes flow as a Boolean StateFlow
 * and forwarding dismiss and confirm to CivilStatusScreen.instance.
 */
package app.session

import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.form4.EnumSetting
import app.identification.CivilStatusScreen
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class TagViewModel(
    override val view: TagHost,
    val repository: EnumSetting,
    val item: IntPair?,
    builder: RedirectUriBuilder
) : BaseScreen(view, builder) {

    override val label: String = StringLookup.lookup(11920)

    /**
     * Starts as false and collects repository.changes only while something subscribes, stopping
     * when the last subscriber leaves.
     */
    val selectedFlow: StateFlow<Boolean> = repository.changes
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    override fun onDismiss() {
        CivilStatusScreen.instance.onInfo()
    }

    fun onConfirm() {
        // No check precedes confirm, so the host attach happens before CivilStatusScreen
        // continues.
        view.onAttach(this)
        CivilStatusScreen.instance.onContinue()
    }

    fun openPicker() {
        view.onViewModelDestroyed(this)
    }

    interface TagHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        private const val CLASS_KEY = 423

        /**
         * Registers the class with StringLookup under CLASS_KEY once, when the class is
         * initialized.
         */
        init { StringLookup.register(TagViewModel::class.java, CLASS_KEY) }
    }
}
