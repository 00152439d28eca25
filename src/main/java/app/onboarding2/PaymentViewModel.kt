/*
 * Submits a username and password form through a SyncResolver and reports the outcome to the view.
 * uiState mirrors the form's validity and starts as false. Each startEvents call logs a continue
 * click and emits into events, and resultState turns each emission, one at a time, into a resolve
 * call with the field values read at that moment. events has no replay buffer, so an emission made
 * while resultState has no subscriber is dropped; resultState must be collected before the first
 * startEvents.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.config3.AccountInfo
import app.dialog5.RedirectUriBuilder
import app.flow5.retryOnError
import app.logging.AppLog
import app.registration.tracking.UsernamePasswordFormTracker
import app.ui6.ViewModelDestroyListener
import auth.Tag
import app.result.Result2
import form.PaddingConfig
import app.strings.bk_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import screen.BaseScreen

class PaymentViewModel(
    private val sessionStore: AccountInfo,
    override val view: PaymentView,
    val formState: PaddingConfig = PaddingConfig(),
    resourceProvider: RedirectUriBuilder,
    private val resolver: app.sync2.SyncResolver = app.sync2.SyncResolver(sessionStore),
) : BaseScreen(view, resourceProvider) {

    /**
     * With WhileSubscribed, the form is watched only while something collects this flow; false is
     * the value seen before the first validity result arrives.
     */
    val uiState = formState.isValid()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private val events = MutableSharedFlow<Unit>()

    val resultState = events
        .flatMapConcat {
            val message = bk_2.a(21418)
            resolver
                .resolve(
                    requireNotNull(formState.usernameField().currentValue() as String?) { message },
                    requireNotNull(formState.passwordField().currentValue() as String?) { message },
                ).retryOnError()
                .onEach { result ->
                    when (result) {
                        is Result2.Loading2 -> view.showResult(result.value as Tag)
                        is Result2.Failure -> AppLog.rootTree.error(result.throwable)
                        else -> Unit
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    override val title = bk_2.a(48657)

    public override fun screenTitle(): String = title

    public override fun host(): PaymentView = view

    public override fun onInfoClicked() {
        UsernamePasswordFormTracker.instance.clickInfo()
    }

    fun startEvents() {
        UsernamePasswordFormTracker.instance.clickContinue()
        // emit suspends and this method does not, so the emission is launched in viewModelScope.
        viewModelScope.launch { events.emit(Unit) }
    }

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(PaymentViewModel::class.java, 627)
        }
    }

    interface PaymentView : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun showResult(value: Tag)
    }
}
