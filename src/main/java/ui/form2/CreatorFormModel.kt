/*
 * Drives the creator step. start subscribes to the repository flow for the typed name and sends
 * each result either into the base form's busy and error state or to the host's submitDraft. model
 * must be assigned before a Loading2 result arrives, because reading an unset lateinit throws. The
 * companion registers the class with StringLookup when the class is first initialised.
 */
package ui.form2

import androidx.lifecycle.viewModelScope
import auth.Attestation
import auth.Color2
import app.config3.SplitSecret
import app.dialog5.RedirectUriBuilder
import app.result.Result2
import flows.catchErrors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.strings.StringLookup
import app.sync2.EntryFlowSource
import app.tokenentry.TokenEntrySerialTracker
import app.ui6.ViewModelDestroyListener

class CreatorFormModel(
    private val creatorHost: CreatorHost,
    private val repository: EntryFlowSource = EntryFlowSource(),
    redirectUriBuilder: RedirectUriBuilder
) : BaseFormModel(creatorHost, redirectUriBuilder) {
    override val label = StringLookup.get(3477)
    lateinit var model: Color2

    /**
     * Kotlin callers use getHost, while Java sees this method as hostOf.
     */
    @JvmName("hostOf") fun getHost() = creatorHost
    override fun trackScreen() {
        TokenEntrySerialTracker.trackInfo()
    }

    fun start() {
        observeResults()
        TokenEntrySerialTracker.trackContinue()
    }

    private fun observeResults() {
        // The name is read once here, so edits made after start do not change this subscription,
        // and the collection runs in viewModelScope.
        repository.observe(SplitSecret(getFormState().value.name))
            .catchErrors()
            .onEach {
                when (it) {
                    is Result2.Loading2 -> {
                        setLoading(false)
                        // The value is cast without a check, so a value that is not an Attestation
                        // throws ClassCastException.
                        getHost().submitDraft(model, it.value as Attestation)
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
            StringLookup.register(CreatorFormModel::class.java, 375)
        }
    }

    interface CreatorHost : FormHost, ViewModelDestroyListener {
        fun submitDraft(model: Color2, draft: Attestation)
    }
}
