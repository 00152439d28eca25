/*
 * Drives the biometric enrollment screen. It starts from an unknown-status state and replaces it
 * with a fresh availability check. The user can then change the mandatory flag and the login mode,
 * and canLogin is recomputed against the stored items each time. loadMethods turns the current
 * mode into a list of login states and emits it on a shared flow. uiEvents runs a search for each
 * emitted list in order and saves and shows the list when the search succeeds.
 */
package auth.enrollment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.screens.BiometricAnalytics
import app.analytics2.BiometricStatusChecker
import app.analytics2.ItemStore
import app.analytics2.SearchRepository
import app.config3.AccountInfo
import app.dialogs2.StatusMessageProvider
import app.flow5.catchErrors
import app.mode.AvailabilityStatus
import app.mode.LoginState
import mode.containsAllStates
import mode.isLoggedInOnly
import mode.isNone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnrollmentViewModel(
    private val repository: AccountInfo,
    private val view: EnrollmentCallbacks,
    private val service: BiometricStatusChecker,
    private val strings: StatusMessageProvider,
    private val preferences: SearchRepository = SearchRepository(),
    private val navigator: ItemStore,
) : ViewModel() {

    interface EnrollmentCallbacks {
        fun onEnrollmentNeeded()

        fun onDone()

        fun showMethods(methods: List<LoginState>)
    }

    init {
        BiometricAnalytics.trackBiometricUsage()
    }

    /**
     * Starts from STATUS_UNKNOWN with no states and enabled false, so canSkip starts false until
     * the second init block replaces the state.
     */
    private val _state = MutableStateFlow(EnrollmentState(status = BiometricStatusChecker.StatusResult(AvailabilityStatus.STATUS_UNKNOWN, LoginState.noStates(), false), strings = strings))

    val state: StateFlow<EnrollmentState> = _state.asStateFlow()

    /**
     * Init blocks and property initializers run in declaration order, so this block has to come
     * after _state is created.
     */
    init {
        viewModelScope.launch {
            _state.update { EnrollmentState(service.checkAvailability(true), strings) }
        }
    }

    var selectedStates: List<LoginState> = LoginState.noStates()

    /**
     * There is no replay or buffer, so a list emitted while uiEvents has no collector is dropped.
     */
    private val _events: MutableSharedFlow<List<LoginState>> = MutableSharedFlow()

    fun refreshStatus() {
        viewModelScope.launch {
            val status = service.checkAvailability(true)
            when {
                // Clearing canSign before loading means a later refresh that also succeeds skips
                // this branch and does not load again. If neither case matches, the state is left
                // unchanged.
                state.value.canSign && status.status == AvailabilityStatus.SUCCESS -> {
                    _state.update { it.copy(canSign = false) }
                    loadMethods()
                }

                status.enabled -> {
                    _state.update { EnrollmentState(status, strings) }
                }
            }
        }
    }

    fun loadMethods(): Job {
        return viewModelScope.launch {
            // A non-mandatory setup or the NOT_SET mode sends an empty list.
            val methods = if (state.value.mandatory) {
                when (state.value.mode) {
                    EnrollmentState.LoginMode.NOT_SET -> LoginState.noStates()
                    EnrollmentState.LoginMode.LOGIN_AND_SIGNING -> LoginState.activeStates()
                    EnrollmentState.LoginMode.LOGIN -> LoginState.loggedInStates()
                }
            } else {
                LoginState.noStates()
            }
            _events.emit(methods)
        }
    }

    fun onCancel() {
        BiometricAnalytics.trackBiometricSuccess()
        view.onEnrollmentNeeded()
    }

    fun updateMandatory(mandatory: Boolean) {
        _state.update { currentState ->
            val newMode =
                if (mandatory && currentState.mode == EnrollmentState.LoginMode.NOT_SET) {
                    EnrollmentState.LoginMode.LOGIN_AND_SIGNING
                } else {
                    currentState.mode
                }
            val status = currentState.status.items
            // canLogin is true when the mandatory flag no longer matches whether items are stored,
            // or when the mode moves away from the stored kind. Example: items where isNone is
            // true and mandatory true give false != true, which is true.
            currentState.copy(
                mandatory = mandatory,
                mode = newMode,
                canLogin = !status.isNone != mandatory ||
                        status.containsAllStates() && newMode == EnrollmentState.LoginMode.LOGIN ||
                        status.isLoggedInOnly && newMode == EnrollmentState.LoginMode.LOGIN_AND_SIGNING,
            )
        }
    }

    fun onContinue() {
        // Unsaved changes are only tracked; onDone runs either way.
        if (state.value.canLogin) {
            BiometricAnalytics.trackBiometricUnsavedChanges()
        }
        view.onDone()
    }

    fun updateMode(mode: EnrollmentState.LoginMode) {
        _state.update { currentState ->
            val previousItems = currentState.status.items
            // Same canLogin rule as updateMandatory, using the current mandatory flag and the new
            // mode. Example: mandatory true, items not isNone, containsAllStates true, new mode
            // LOGIN: the first term is false and the second is true.
            currentState.copy(
                mode = mode,

                canLogin =
                    !previousItems.isNone != currentState.mandatory ||
                        previousItems.containsAllStates() &&
                        mode == EnrollmentState.LoginMode.LOGIN ||
                        previousItems.isLoggedInOnly &&
                        mode == EnrollmentState.LoginMode.LOGIN_AND_SIGNING,
            )
        }
    }

    /**
     * flattenConcat runs one search flow at a time, in emit order. The state value is the latest
     * search result, or null before any result arrives.
     */
    val uiEvents =
        _events.mapNotNull { selectedMethods ->
            preferences.search(repository, selectedMethods).catchErrors().onEach { result ->
                if (result.isSuccess()) {
                    navigator.saveItems(selectedMethods)
                    view.showMethods(selectedMethods)
                }
            }
        }
            .flattenConcat()
            .catch {
                // An error that reaches this catch completes the chain, so lists emitted
                // afterwards are no longer searched.
                view.onDone()
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = null,
            )
}
