/*
 * Runs a MappedQueryClient search for the given query string and shows each result on the view,
 * with the back action calling openUri with no argument, so null reaches view.handleUri.
 */
package app.viewmodel4

import androidx.lifecycle.viewModelScope
import app.analytics2.BiometricStatusChecker
import biometric.signing.BiometricPromptFactory
import app.coroutine.collectIn
import app.logging.AppLog
import app.login.ui.LoginScreen
import app.query.MappedQueryClient
import app.result.Result2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class QueryViewModel(
    private val queryView: QueryView,
    private val query: String,
    factory: BiometricPromptFactory,
    checker: BiometricStatusChecker,
    private val repository: MappedQueryClient = MappedQueryClient()
) : BaseViewModel(
    view = queryView,
    biometricFactory = factory,
    statusChecker = checker,
    tracker = LoginScreen.INSTANCE,
    isBiometricSupported = true
) {

    override fun bindActions() {
        queryView.setBackAction {
            openUri()
        }
    }

    override fun startLoading() {
        // Success is posted first; each emitted string is shown and then marked with
        // Loading2(UiState.StateData), and an error is logged and posted as Failure instead.
        postEvent(Result2.Success())
        repository.search(query)
            .onEach(::emitQuery)
            .catch { error ->
                AppLog.e(error)
                postEvent(Result2.Failure(error))
            }
            .collectIn(viewModelScope)
    }

    private fun emitQuery(query: String) {
        queryView.showQuery(query)
        // state2 carries only UiState.StateData here; the string itself goes straight to the view.
        postEvent(Result2.Loading2(UiState.StateData))
    }

    interface QueryView : BaseView {

        fun setBackAction(callback: () -> Unit)

        fun showQuery(query: String)
    }
}
