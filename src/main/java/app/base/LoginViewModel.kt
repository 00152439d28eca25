/*
 * Drives the login screen by sending notification lists, error messages and authentication data to
 * a LoginNavigator, and gives the UI loading and push-status flows. On construction it may start
 * collecting error messages, and it always starts one collection of requested messages whose run
 * toggles loadingFlow. The button handlers call one navigator method each, and most record a
 * LoginTracker event first. Authentication is wrapped so that each upstream signal first fetches a
 * permission list and a feature set at the same time, passes them to the navigator in a fixed
 * order, and turns authentication failures into navigation chosen by participant type.
 */
package app.base

import androidx.lifecycle.viewModelScope
import app.analytics2.BiometricStatusChecker
import app.api2.StringEnum
import app.api2.StringEnumValue
import app.applicant.ApplicantSearchFlow
import app.applicant.ApplicantSyncFlow
import app.applicant.PermissionFlow
import app.banner.Notification
import app.config.ConfigSource
import app.domain2.AppFeature
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.flow4.FlowSource
import app.flow5.catchAndStart
import app.flows3.ByRequestFlows
import app.login.ui.LoginTracker
import app.logging.Logging
import app.mode.LoginState
import app.model2.ParticipantType
import app.model2.Selection
import app.notifications.StatusRepository
import app.strings.StringLookup
import app.sync2.SyncDependencies
import com.obtavex.mobile.bankingusecase.login.AuthenticationException
import flows.ItemFlowSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * nativeService is true unless the NATIVE_SERVICE_SCREEN debug feature evaluates true, and the
 * default statusRepository is built from the same configSource.
 */
class LoginViewModel(
    private val navigator: LoginNavigator,
    private val itemSource: ItemFlowSource = flows.ItemFlowSource(),
    byRequest: ByRequestFlows = ByRequestFlows(),
    private val userProvider: PermissionFlow,
    private val pushProvider: FlowSource,
    private val syncDependencies: SyncDependencies,
    configSource: ConfigSource,
    val nativeService: Boolean = !FeatureRegistry.evaluate(
        DebugFeature.NATIVE_SERVICE_SCREEN
    ),
    statusRepository: StatusRepository = StatusRepository(configSource),

    statusChecker: BiometricStatusChecker,
    applicantSync: ApplicantSyncFlow,
    useBiometrics: Boolean,
    observeErrors: Boolean,
    applicantSearch: ApplicantSearchFlow = ApplicantSearchFlow()
) : BiometricAuthViewModel(
    LoginState.activeStates(),
    useBiometrics,
    statusChecker,
    applicantSync,
    applicantSearch,
    LoginTracker.instance
) {
    /**
     * kind sets the delivery order because wrapAuthenticationFlow sorts by it, so SetUpdate (1)
     * always comes before ListUpdate (2), whichever async call finished first.
     */
    private sealed class UpdateResult(val kind: Int) {
        data class SetUpdate(val ids: Set<AppFeature>) : UpdateResult(1)
        data class ListUpdate(val items: List<Selection>) : UpdateResult(2)
    }

    /**
     * True only while the request collection started in init is running; onCompletion clears it
     * after normal end, error or cancellation.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    init {
        if (observeErrors) {
            startErrorCollection()
        }
        // The first catch swallows errors from observeRequest, so the source just ends and loading
        // returns to false; errors raised later in map or onEach reach the logging catch instead.
        viewModelScope.launch {
            val source = byRequest.observeRequest(
                StringEnum.Plain,
                StringEnumValue.VariantG
            ).catch { }
            source.map { list ->
                list.messages.filterIsInstance<Notification>()
            }.onEach { notifications ->
                if (notifications.isNotEmpty()) {
                    navigator.showList(notifications)
                }
            }.onStart {
                loadingState.value = true
            }.onCompletion {
                loadingState.value = false
            }.catch { e ->
                Logging.AppLog.error(e)
            }.collect()
        }
    }

    /**
     * With push notifications disabled, a one-element flow of Unit is used instead of the
     * repository status; in both cases catchAndStart wraps the result.
     */
    val pushStatusFlow: Flow<app.result.Result2> = (if (FeatureRegistry.evaluate(ProductFeature.PUSH_NOTIFICATIONS)) {
        statusRepository.observeStatus()
    } else {
        flowOf(Unit)
    }).catchAndStart()

    override fun onAuthFailed() {
        navigator.refresh()
    }

    fun onPrimaryAction() {
        navigator.openSettings()
    }

    /**
     * In this handler and the next two, the tracker call comes before the navigator call.
     */
    fun onSecondaryAction() {
        LoginTracker.instance.onQrClicked()
        navigator.finishFlow()
    }

    fun onTertiaryAction() {
        LoginTracker.instance.onReRegisterClicked()
        navigator.showError()
    }

    fun onQuaternaryAction() {
        LoginTracker.instance.onServiceClicked()
        navigator.onDone()
    }

    /**
     * Runs only when observeErrors is true; each emitted string goes to showMessage, and an
     * upstream failure is logged as a warning and ends the collection.
     */
    private fun startErrorCollection() {
        viewModelScope.launch {
            itemSource.flow
                .catch { error ->
                    Logging.AppLog.warn(
                        error,
                        StringLookup.decode(23292)
                    )
                }.collect { message ->
                    navigator.showMessage(message)
                }
        }
    }

    interface LoginNavigator {
        fun refresh()
        fun showError()
        fun navigateHome()
        fun openSettings()
        fun finishFlow()
        fun showList(items: List<@kotlin.Suppress("unused") Notification>)
        fun onDone()
        fun updateList(items: List<Selection>)
        fun showMessage(message: String)
        fun updateSet(ids: Set<AppFeature>)
        fun navigateBack()
    }

    /**
     * Only Unauthorized carries a userType; any other AuthenticationException gives null and, like
     * an unlisted type, reaches the throwing branch.
     */
    private fun navigateOnAuthError(e: AuthenticationException) {
        val userType = (e as? AuthenticationException.Unauthorized)?.userType
        when (userType) {
            ParticipantType.APPLICANT -> {
                navigator.navigateHome()
            }

            ParticipantType.APP_BINDING_PERSON -> {
                navigator.navigateBack()
            }

            else -> throw UnsupportedOperationException(StringLookup.decode(16170) + userType)
        }
    }

    /**
     * flatMapConcat handles one upstream signal at a time, so a new signal waits until the
     * previous fetch and emit finish; coroutineScope ties both async fetches together, so if one
     * fails the other is cancelled and the failure reaches the catch below.
     */
    override fun wrapAuthenticationFlow(source: Flow<Unit>): Flow<Unit> {
        return source.flatMapConcat {
            flow {
                coroutineScope {
                    // Set updates are delivered before list updates.
                    val setOrListResults = listOf(
                        async { userProvider.flow().map { UpdateResult.ListUpdate(it) }.first() },
                        async { pushProvider.observeItems().map { UpdateResult.SetUpdate(it) }.first() }
                    ).awaitAll().sortedBy { it.kind }
                    // Example: if the list arrives first, the awaited pair is [List, Set]; sorting
                    // gives [Set, List], so updateSet runs even for an empty set, then updateList
                    // runs only for a non-empty list.
                    for (result in setOrListResults) {
                        when (result) {
                            is UpdateResult.SetUpdate -> navigator.updateSet(result.ids)

                            is UpdateResult.ListUpdate -> if (result.items.isNotEmpty()) {
                                navigator.updateList(result.items)
                            }
                        }
                    }
                    // Emitted only after both navigator updates, so downstream sees one Unit for
                    // each upstream signal that succeeded.
                    emit(Unit)
                }
            }
        }.catch { e ->
            if (e !is AuthenticationException) {
                throw e
            }
            navigateOnAuthError(e)
        }
    }
}
