/*
 * Screen model for a permission screen, keeping its UI state in a Compose MutableState seeded from
 * isGranted with loading off. Every change copies the current value and writes the copy back
 * through the private `set` extension, so the state is replaced whole and never mutated. `submit`
 * raises rationale and passes two callbacks to the host's runAsync. The first one, received as
 * onFailure, clears rationale and turns loading on; the second, onSuccess, only clears rationale.
 */
package app.viewmodel6

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.datepicker.PermissionUiState
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.permission.analytics.GeoPermissionTracker
import app.screen.BaseScreen
import app.strings.StringLookup

class StatusViewModel(
    isGranted: Boolean,
    val navigator: IntPair?,
    override val parent: StatusHost,
    uriBuilder: RedirectUriBuilder
) : BaseScreen(parent, uriBuilder) {

    override val label: String = StringLookup.lookup(49154)

    private val state: MutableState<PermissionUiState> = mutableStateOf(
        PermissionUiState(loading = false, granted = isGranted)
    )
    /**
     * Same object as `state`, exposed as read-only so only this class can replace the value.
     */
    val readOnlyState: State<PermissionUiState> = state

    override fun track() =
        GeoPermissionTracker.logInfoClick()

    fun resetState() {
        // Clears granted and loading and keeps rationale as it was.
        readOnlyState.value.copy(
            granted = false,
            loading = false
        ).set()
    }

    fun showMessage() =
        parent.display(StringLookup.lookup(49155), StringLookup.lookup(49156))

    fun submit() {
        readOnlyState.value.copy(
            rationale = true
        ).set()
        parent.runAsync({
            setWorking()
        }, {
            readOnlyState.value.copy(
                rationale = false
            ).set()
        })
    }

    private fun setWorking() {
        readOnlyState.value.copy(
            rationale = false,
            loading = true
        ).set()
    }

    private fun PermissionUiState.set() {
        // Assigning a new value to the MutableState is what notifies Compose readers; an equal
        // copy written here changes nothing for them.
        state.value = this
    }

    interface StatusHost : BaseScreen.BaseHost {

        fun runAsync(
            onFailure: (Exception) -> Unit,
            onSuccess: () -> Unit
        )

        fun display(vararg msgs: String)
    }

    companion object {
        init {
            StringLookup.register(StatusViewModel::class.java, 662)
        }
    }
}
