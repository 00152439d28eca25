/*
 * Checks the stored credentials for an email when created and picks the next step from the
 * contract mode. When the credential stream reports ApiResult.Empty, FIXED_TERM_CONTRACT starts
 * fetchAccount, which sends each loaded Contract to the navigator, and QUICK_APPLY opens the
 * detail screen. Other modes do nothing. Failures from either stream are logged and published
 * through uiStateFlow with their meta, and each stream gets its own fresh RetryState.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contract.Contract
import app.feed3.KeyFlowSource
import app.flow.catchAndStart
import app.logging.AppLog
import app.oauth.ApiResult
import app.oauth.ContractType
import app.request3.RetryState
import app.source.CredentialStore
import app.result.Result2 as LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import model3.AccountEvent

class LoginViewModel(
    val navigator: LoginNavigator,
    private val email: String,
    private val mode: ContractType,
    private val credentialRepository: CredentialStore = CredentialStore(),
    private val oauthConnector: KeyFlowSource = KeyFlowSource()
) : ViewModel() {
    
    /**
     * Starts as Success and is only ever replaced by failures, since no branch publishes loading
     * or success.
     */
    private val _uiState = MutableStateFlow<LoadResult>(LoadResult.Success())
    val uiStateFlow: StateFlow<LoadResult> = _uiState.asStateFlow()
    
    init {
        observeState()
    }

    fun onAction(event: AccountEvent.ErrorEvent) {
        navigator.logEvent(event)
    }

    /**
     * The email parameter shadows the property of the same name. Each call starts another
     * collection in viewModelScope.
     */
    private fun fetchAccount(email: String) {
        oauthConnector.observeKey(email)
            .catchAndStart(strategy = RetryState())
            .onEach { result ->
                when (result) {
                    is LoadResult.Loading2 -> {
                        // A null value reaches showResult as null. A non-Contract value makes the
                        // cast throw.
                        navigator.showResult(result.value as Contract?)
                    }
                    is LoadResult.Failure -> {
                        AppLog.rootTree.error(result.throwable)
                        // The current state is ignored, so a later failure overwrites an earlier
                        // one.
                        _uiState.update { current ->
                            LoadResult.Failure(throwable = result.throwable, meta = result.meta)
                        }
                    }
                    is LoadResult.Success -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeState() {
        credentialRepository.observeCredentials(email)
            .catchAndStart(strategy = RetryState())
            .onEach { result ->
                when (result) {
                    is LoadResult.Loading2 -> {
                        // A null value falls into the empty else branch. ApiResult.Empty is
                        // matched by equality, while Failure is matched by type.
                        when (val apiResult = result.value as ApiResult?) {
                            ApiResult.Empty -> {
                                // For example, mode QUICK_APPLY with an Empty result calls
                                // openDetail(email) and never contacts oauthConnector.
                                when (mode) {
                                    ContractType.FIXED_TERM_CONTRACT -> fetchAccount(email)
                                    ContractType.QUICK_APPLY -> navigator.openDetail(email)
                                    else -> Unit
                                }
                            }
                            
                            is ApiResult.Failure -> {
                                navigator.showError(apiResult)
                            }
                            
                            else -> {
                            }
                        }
                    }
                    
                    is LoadResult.Failure -> {
                        AppLog.rootTree.error(result.throwable)
                        // Credential and account failures write to the same state, so whichever
                        // arrives last is what collectors see.
                        _uiState.update { current ->
                            LoadResult.Failure(throwable = result.throwable, meta = result.meta)
                        }
                    }
                    
                    is LoadResult.Success -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The host supplies every screen reaction, and the view model only decides which of these to
     * call.
     */
    interface LoginNavigator {
        fun openDetail(email: String)
        fun showError(error: ApiResult.Failure)
        fun logEvent(event: AccountEvent.ErrorEvent)
        fun showResult(existing: Contract?)
    }
}
