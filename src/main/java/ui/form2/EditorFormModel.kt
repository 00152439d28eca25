/*
 * Drives the editor step. start hands draft and the typed name to the validator and routes each
 * result either into the base form's busy and error state or to the host's showResult. draft must
 * be assigned before start, because observeResults reads it at once and an unset lateinit throws.
 * The companion registers the class with StringLookup when the class is first initialised.
 */
package ui.form2

import androidx.lifecycle.viewModelScope
import auth.Attestation
import auth.Color2
import auth.Tag
import app.config3.AccountInfo
import app.config3.SplitSecret
import app.dialog5.RedirectUriBuilder
import app.result.Result2
import flows.catchErrors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.strings.StringLookup
import sync.AlertDialogHost
import app.tokenentry.TokenEntryConfirmationTracker
import app.ui6.ViewModelDestroyListener

class EditorFormModel(
    private val navigator: AccountInfo,
    private val editorHost: EditorHost,
    private val validator: AlertDialogHost = AlertDialogHost(navigator),
    redirectUriBuilder: RedirectUriBuilder
) : BaseFormModel(editorHost, redirectUriBuilder) {
    lateinit var model: Color2
    lateinit var draft: Attestation

    override val label = StringLookup.get(3494)
    @JvmName("hostOf") fun getHost() = editorHost
    override fun trackScreen() {
        TokenEntryConfirmationTracker.trackInfo()
    }

    fun start() {
        observeResults()
        TokenEntryConfirmationTracker.trackContinue()
    }

    private fun observeResults() {
        // Both draft and the name are read once when start runs, so later edits do not change this
        // running collection, which lives in viewModelScope.
        validator.validate(draft, SplitSecret(getFormState().value.name))
            .catchErrors()
            .onEach {
            when (it) {
                is Result2.Loading2 -> {
                    setLoading(false)
                    // The value is cast without a check, so a value that is not a Tag throws
                    // ClassCastException.
                    getHost().showResult(it.value as Tag)
                }
                is Result2.Success -> {
                    setLoading()
                }
                is Result2.Failure -> {
                    showError(it.throwable)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun register() {
        getHost().onViewModelDestroyed(this)
    }

    companion object {
        init {
            StringLookup.register(EditorFormModel::class.java, 536)
        }
    }

    interface EditorHost : FormHost, ViewModelDestroyListener {
        fun showResult(it: Tag)
    }
}
