/*
 * Keeps the form's UiState in Compose state and exposes it only through a read-only view. Its
 * methods change the typed name, the busy flag and the result. Each change writes a copied
 * UiState, so readers see one new value per update. Subclasses feed their result flows into
 * setLoading and showError.
 */
package ui.form2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.config3.SplitSecret
import app.dialog5.RedirectUriBuilder
import app.logging.AppLog
import app.preview.UiState
import screen.BaseScreen
import app.ui6.ViewModelDestroyListener

abstract class BaseFormModel(
    override val host: FormHost,
    redirectUriBuilder: RedirectUriBuilder
) : BaseScreen(host, redirectUriBuilder) {
    private val formState = mutableStateOf(UiState())
    /**
     * Only this read-only view leaves the class, so every write goes through the methods below.
     */
    private val formStateState = formState as State<UiState>

    fun getFormState() = formStateState

    /**
     * Opens the information page on this form's [label] topic (with none, the general page) and
     * tracks that it was asked for.
     */
    fun openOptions() {
        host.openUri(label?.let { redirectUriBuilder.buildUri(it) })
        trackScreen()
    }

    fun appendInput(input: SplitSecret) {
        // The length is checked before appending, so a 9-character name that takes a 3-character
        // input becomes 12; once the name has 10 or more characters, input is ignored.
        if (formStateState.value.name.length < 10) {
            formState.value = formState.value.copy(
                        name = formStateState.value.name + input.reveal()
            )
        }
    }

    fun deleteLastChar() {
        // On an empty name, dropLast(1) returns an empty string, so the name stays empty.
        formState.value = formState.value.copy(
                    name = formStateState.value.name.dropLast(1)
        )
    }

    fun clearInput() {
        formState.value = formState.value.copy(result = UiState.Outcome())
    }

    fun showError(e: Throwable) {
        AppLog.rootTree.e(e)
        formState.value = formState.value.copy(
                    active = false,
                    result = UiState.Outcome(true, e)
        )
    }

    fun setLoading(loading: Boolean = true) {
        // Starting or stopping the busy state also clears any earlier error result.
        formState.value = formState.value.copy(active = loading, result = UiState.Outcome())
    }

    interface FormHost : BaseScreen.BaseHost, ViewModelDestroyListener
}
