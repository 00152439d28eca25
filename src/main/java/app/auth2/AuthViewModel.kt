/*
 * Runs PIN and biometric sign-in for a screen and publishes each step as an AuthState through
 * LiveData. startVerification asks the checker which login types are available, sets the
 * completion flag and may then start biometric sign-in on its own. PIN fragments build up in one
 * SplitSecret until its highestWordIndex reaches five, which runs the PIN search. Both paths turn
 * each success into Resolved through createEmptyFlow, and turn errors into failed states or
 * navigator routes. The authResult and pinFailed fields, shared by these paths, decide whether
 * biometric sign-in may start automatically.
 */
package app.auth2

import app.base.BaseViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.analytics2.BiometricStatusChecker.StatusResult
import app.applicant.ApplicantSearchFlow
import app.applicant.ApplicantSyncFlow
import app.config3.SplitSecret
import app.flow5.LiveDataUtils
import app.mode.AvailabilityStatus
import app.mode.LoginState
import app.model2.ParticipantType
import app.strings.StringLookup
import biometric.signing.BiometricPromptFactory

import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException
import com.obtavex.mobile.bankingusecase.login.AuthenticationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * View model handling PIN entry and biometric authentication flows.
 */
abstract class AuthViewModel(
    private val navigator: AuthNavigator,
    biometricPromptFactory: BiometricPromptFactory,
    private val authUseCase: BiometricStatusChecker,
    private var biometricEnabled: Boolean,
    private val pinUseCase: ApplicantSearchFlow = ApplicantSearchFlow(),
    private val biometricUseCase: ApplicantSyncFlow = ApplicantSyncFlow(
        useCase = AuthFlowObserver(
            client = biometricPromptFactory
        )
    ),
    includeSigning: Boolean = false
) : BaseViewModel() {
    companion object {}

    /**
     * Stays null until the checkAvailability call launched by verifyRequiredTypes returns; the
     * gating in resumeAuthenticationFlow and postAnticipatedAuthMethod treat null as not
     * available.
     */
    private var authResult: StatusResult? = null
    /**
     * Set by any PIN error, and nothing here sets it back to false, so after one PIN failure
     * biometric sign-in no longer starts on its own.
     */
    private var pinFailed = false
    private var biometricBlocked = false

    /**
     * Written with setValue in startBiometric and resetToPin, and with postValue everywhere else.
     */
    private val stateLive = MutableLiveData<AuthState>()

    /**
     * Observable view state.
     */
    val state: LiveData<AuthState> = stateLive

    /**
     * Stays false until a checkAvailability result lists every entry of requiredTypes.
     */
    private val completionFlag = MutableLiveData(false)

    /**
     * Whether all required login types are available.
     */
    val completionState: LiveData<Boolean> = completionFlag

    /**
     * Observable pin entry.
     */
    private val pinEntryLive = MutableLiveData<SplitSecret?>(SplitSecret())

    /**
     * Length of the current pin entry.
     */
    val attemptCount: LiveData<Int> =
        pinEntryLive.map { it?.highestWordIndex() ?: 0 }

    /**
     * Required login states for proceeding.
     */
    private val requiredTypes = if (includeSigning) listOf(LoginState.LOGIN, LoginState.SIGNING)
    else listOf(LoginState.LOGIN)


    /**
     * Starts biometric authentication when it is enabled, available and no attempt has failed.
     */
    private fun resumeAuthenticationFlow() {
        // Biometric sign-in starts on its own only when all four conditions hold and the last
        // availability check reported SUCCESS.
        if (biometricEnabled && !biometricBlocked && !pinFailed && completionFlag.value == true) {
            val authState = authResult
            if (authState != null && authState.status == AvailabilityStatus.SUCCESS) {
                startBiometric()
            }
            return
        }

        biometricEnabled = true
    }

    private fun postAnticipatedAuthMethod() {
        // Posts Loaded only when a result exists and is enabled; otherwise the state is left
        // unchanged.
        authResult.let {
            if (it != null && it.enabled) {
                val state = AuthState.Loaded(authResult?.status)
                stateLive.postValue(state)
            }
        }
    }

    private fun handleAuthenticationFailure(exception: AuthenticationException) {
        // Only an Unauthorized exception carries a user type. Any other exception, or any other
        // user type, gives a null or unmatched value and throws UnsupportedOperationException from
        // inside the flow's catch block, so it leaves the launched coroutine.
        when (val person = (exception as? AuthenticationException.Unauthorized)?.userType) {
            ParticipantType.APPLICANT -> navigator.navigateToApplicant()
            ParticipantType.APP_BINDING_PERSON -> navigator.navigateToBindingPerson()
            else -> throw UnsupportedOperationException(StringLookup.lookup(38859) + person)
        }
    }

    private fun verifyRequiredTypes() {
        viewModelScope.launch {
            authResult = authUseCase.checkAvailability(true)
            // Must be set before resumeAuthenticationFlow runs on the next lines, because that
            // method reads this flag. Example: items LOGIN only with includeSigning true gives
            // false.
            completionFlag.value = authResult?.items?.containsAll(requiredTypes) ?: false
            postAnticipatedAuthMethod()
            resumeAuthenticationFlow()
        }
    }

    /**
     * Starts biometric authentication.
     */
    open fun startBiometric() {
        // setValue updates synchronously, so observers see Pending before the coroutine below
        // starts.
        stateLive.value = AuthState.Pending(AuthMethod.BIOMETRIC)

        viewModelScope.launch {
            // The first callback marks the state Cancelled and the second sets it back to Pending.
            // flatMapConcat swaps each upstream emission for the emissions of createEmptyFlow, and
            // collect posts one Resolved for each Unit.
            biometricUseCase.sync(
                first = { stateLive.value = AuthState.Cancelled },
                second = { stateLive.postValue(AuthState.Pending(AuthMethod.BIOMETRIC)) }
            ).flatMapConcat { createEmptyFlow() }
                .catch { e ->
                    when (e) {
                        is AuthenticationException -> handleAuthenticationFailure(e)
                        is BiometricCanceled -> stateLive.postValue(AuthState.Unknown(e))

                        is BiometricException -> stateLive.postValue(AuthState.Failed(e))

                        else -> stateLive.postValue(AuthState.FailedWithMode(e, AuthMethod.BIOMETRIC))
                    }
                }.collect { result ->
                    stateLive.postValue(AuthState.Resolved(AuthMethod.BIOMETRIC))
                }
        }
    }

    /**
     * Starts PIN verification.
     */
    open fun startPinVerification() {
        stateLive.postValue(AuthState.Pending(AuthMethod.PIN))

        viewModelScope.launch {
            // The value starts as a SplitSecret and no code here sets it to null, so the non-null
            // assertion holds.
            pinUseCase.search(pinEntryLive.value!!)
                .flatMapConcat { createEmptyFlow() }
                .catch { error ->
                    pinFailed = true
                    // pinFailed is set before the error is routed, so a later availability check
                    // will not start biometric sign-in.
                    when (error) {
                        is AuthenticationException -> handleAuthenticationFailure(error)
                        else -> stateLive.postValue(AuthState.FailedWithMode(error, AuthMethod.PIN))
                    }
                }.collect { stateLive.postValue(AuthState.Resolved(AuthMethod.PIN)) }
        }
    }

    /**
     * Puts the state back to pending for the current authentication method, PIN if there is none.
     */
    fun resetToPin() {
        // Keeps the method of the current state. Example: after a biometric failure the state
        // becomes Pending(BIOMETRIC), and with no state yet it becomes Pending(PIN).
        stateLive.value = AuthState.Pending(stateLive.value?.mode ?: AuthMethod.PIN)
    }

    /**
     * Flow run after a successful authentication; emits a single [Unit] by default.
     */
    open fun createEmptyFlow(): Flow<Unit> = flowOf(Unit)

    /**
     * Starts verification of login status.
     */
    fun startVerification() = verifyRequiredTypes()

    /**
     * Clears input values.
     */
    fun reset() {
        pinEntryLive.value?.reset()
        // The secret is reset in place, not replaced, so the LiveData is handed to refreshLiveData
        // to publish the change and update attemptCount.
        LiveDataUtils.refreshLiveData(pinEntryLive)
    }

    /**
     * Appends a secret fragment and starts PIN verification once five are entered.
     *
     * @param secretAttempt fragment supplied by the user
     */
    fun addPinDigit(secretAttempt: SplitSecret) {
        // Appends only below index five. Example: index 4 plus one fragment reaches 5 and triggers
        // verification. A call made at 5 appends nothing but still reaches the check below.
        pinEntryLive.value?.takeIf { it.highestWordIndex() < 5 }
            ?.let { secret ->
                secret.combine(secretAttempt)
                LiveDataUtils.refreshLiveData(pinEntryLive)
            }
        if (pinEntryLive.value?.highestWordIndex() == 5) {
            startPinVerification()
        }
    }

    /**
     * Removes the last appended secret chunk.
     */
    fun deleteLastPinDigit() {
        // Removes a fragment only when exceedsInt32 returns true; otherwise the call does nothing.
        pinEntryLive.value?.takeIf { it.exceedsInt32() }
            ?.let { secret ->
                secret.shiftRightWord()
                LiveDataUtils.refreshLiveData(pinEntryLive)
            }
    }

    /**
     * Navigation actions triggered by authentication outcomes.
     */
    interface AuthNavigator {
        /**
         * Navigate to the standard login route.
         */
        fun navigateToLogin()

        /**
         * Navigate to applicant authentication.
         */
        fun navigateToApplicant()

        /**
         * Navigate to binding person authentication.
         */
        fun navigateToBindingPerson()
    }
}
