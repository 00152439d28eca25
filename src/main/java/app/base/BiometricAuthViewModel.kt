/*
 * Drives a lock screen that accepts a PIN of PIN_LENGTH entries or biometrics, and publishes one
 * AuthenticationOptionsUiState that both paths update. Entries arrive through onInput and collect
 * in pin, and the entry that fills it triggers startPinAuth. onResume calls startAuthentication,
 * which either launches startBiometricAuth or switches the method to PIN. Both start methods set
 * Loading2, run a flow that subclasses can wrap through wrapAuthenticationFlow, and map its
 * outcome to Result2: a failure resets to an empty PIN, and a success calls onAuthSuccess.
 */
package app.base

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AuthItem
import app.analytics2.BiometricStatusChecker
import app.authoptions.AuthenticationOptionsUiState
import app.auth4.AuthMethod
import app.auth4.AuthSettings
import app.auth4.AuthViewModel
import app.authoptions.BiometricAuthUiActions
import app.config3.SplitSecret
import app.crypto.BiometricEncryptor
import app.crypto.PinAuthorizationProvider
import app.logging.AppLog
import app.mode.AvailabilityStatus
import app.result.Result2
import app.tracking.BiometricAuthAnalyticsReporter
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricsNotEnabledException
import app.strings.bk_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base ViewModel for biometric and PIN authentication flows.
 * @param requiredBiometricAvailabilityItems The required biometric availability items.
 * @param biometricsEnabled Whether authentication starts with biometrics instead of PIN entry.
 * @param biometricStatusChecker The biometric status checker.
 * @param encryptor The encryptor used for biometric authentication.
 * @param pinAuthorizationProvider The authorization provider to use for PIN authorization.
 * @param analyticsReporter Reports the start of PIN and biometric authentication.
 */
abstract class BiometricAuthViewModel(
    private val requiredBiometricAvailabilityItems: List<AuthItem>,
    private val biometricsEnabled: Boolean,
    private val biometricStatusChecker: BiometricStatusChecker,
    private val encryptor: BiometricEncryptor,
    private val pinAuthorizationProvider: PinAuthorizationProvider = PinAuthorizationProvider(),
    private val analyticsReporter: BiometricAuthAnalyticsReporter,
) : ViewModel(), BiometricAuthUiActions, AuthViewModel {

    // PIN digits entered so far; passed to the PIN authorization once complete
    private val pin = SplitSecret()

    /**
     * Every change goes through update, which applies each change atomically to the latest copy,
     * so coroutines that update it concurrently do not overwrite each other.
     * isRequiredAvailabilityItem stays false until the init check completes.
     */
    private val _uiState =
        MutableStateFlow(AuthenticationOptionsUiState(isRequiredAvailabilityItem = false))

    final override val uiState: StateFlow<AuthenticationOptionsUiState> = _uiState.asStateFlow()

    /** [uiState] as the authorisation screen reads it: the PIN dots, the attempt and the method. */
    final override val settings: StateFlow<AuthSettings> = uiState.map { it.toAuthSettings() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.toAuthSettings())

    /**
     * settings applies this eagerly in viewModelScope and is seeded with the current uiState, so
     * settings.value matches uiState from construction instead of waiting for a first collector.
     */
    private fun AuthenticationOptionsUiState.toAuthSettings() = AuthSettings(
        label = pinPlaceholders,
        status = errorState,
        enabled = isRequiredAvailabilityItem,
        method = method,
    )

    override fun onInput(input: SplitSecret) = addDigit(input)

    /**
     * A retry from the screen removes the last entry; it does not restart authentication.
     */
    override fun onRetry() = deleteDigit()

    override fun onResume() = startAuthentication()

    /**
     * Sets the flag once at creation. startBiometricAuth later refreshes it from its own
     * availability check.
     */
    init {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isRequiredAvailabilityItem = biometricStatusChecker.checkAvailability(
                        false
                    ).isBiometricRequiredItem()
                )
            }
        }
    }

    /**
     * Called when authentication has succeeded; the subclasses act on success in
     * [wrapAuthenticationFlow], so this does nothing unless overridden.
     */
    open fun onAuthSuccess() {}

    /**
     * Called when the user retries after a failed authentication; subclasses re-attach their
     * view or navigator.
     */
    open fun onAuthFailed() {}

    /**
     * True when the reported items include every required one. An empty required list always
     * passes, and extra reported items do not matter.
     */
    private fun BiometricStatusChecker.StatusResult.isBiometricRequiredItem(): Boolean =
        items.containsAll(requiredBiometricAvailabilityItems)

    /**
     * Both conditions must hold: the required items are present and the status is SUCCESS. Any
     * other status counts as unavailable.
     */
    private fun BiometricStatusChecker.StatusResult.isBiometricAvailable(): Boolean =
        isBiometricRequiredItem() && status == AvailabilityStatus.SUCCESS

    /**
     * The PIN counts as complete exactly when highestWordIndex equals PIN_LENGTH (5).
     */
    private fun SplitSecret.isFull(): Boolean = this.highestWordIndex() == PIN_LENGTH

    private fun SplitSecret.isNotFull(): Boolean = PIN_LENGTH > this.highestWordIndex()

    override fun addDigit(digit: SplitSecret) {
        // Entries that arrive once the PIN is full are dropped. The pin only empties again through
        // reset, which both failure paths call.
        if (pin.isNotFull()) {
            pin.combine(digit)
            _uiState.update {
                // The placeholder text is repeated highestWordIndex times, so a value of 3 shows
                // three copies.
                it.copy(pinPlaceholders = bk_2.a(15806).repeat(pin.highestWordIndex()))
            }

            // Authorisation starts as soon as the PIN is full, and the full pin stays in place
            // until reset.
            if (pin.isFull()) {
                startPinAuth()
            }
        }
    }

    override fun deleteDigit() {
        // Deletion is also skipped on a full PIN, so once authorisation has started only reset
        // clears it.
        if (pin.isNotFull()) {
            pin.shiftRightWord()
            _uiState.update {
                it.copy(pinPlaceholders = bk_2.a(15804).repeat(pin.highestWordIndex()))
            }
        }
    }

    /**
     * Only the method changes; the pin and errorState are left as they are.
     */
    private fun switchToPin() {
        _uiState.update { it.copy(method = AuthMethod.PIN) }
    }

    /**
     * Empties the pin, clears the markers and sets the method back to PIN. Both failure paths call
     * this, so a failed biometric attempt also leaves the screen on PIN entry.
     */
    fun reset() {
        pin.reset()
        _uiState.update {
            it.copy(
                pinPlaceholders = bk_2.a(15803),
                method = AuthMethod.PIN
            )
        }
    }

    /**
     * Uses the fresh check from startBiometricAuth, so settings.enabled follows the latest result,
     * not the one from init.
     */
    private fun updateRequiredAvailabilityItem(status: BiometricStatusChecker.StatusResult) {
        _uiState.update { it.copy(isRequiredAvailabilityItem = status.isBiometricRequiredItem()) }
    }

    // Errors caused by the user cancelling or biometrics being disabled are not logged
    private fun shouldLog(throwable: Throwable): Boolean =
        throwable !is BiometricCanceled && throwable !is BiometricsNotEnabledException

    /**
     * Acts as a gate before the encryptor runs. Availability is tested first, so an unavailable
     * device yields BiometricsNotEnabledException, which is not logged, even if the key is also
     * invalidated. An invalidated key on an available device throws
     * KeyPermanentlyInvalidatedException, which is logged.
     */
    private fun biometricAuthenticateFlow(status: BiometricStatusChecker.StatusResult): Flow<Unit> =
        flow {
            if (!status.isBiometricAvailable()) {
                throw BiometricsNotEnabledException
            }
            if (status.isKeyPermanentlyInvalidated) {
                throw KeyPermanentlyInvalidatedException()
            }
            // A single Unit makes flatMapConcat start exactly one encryptor authentication.
            emit(Unit)
        }

    /**
     * Hook for subclasses to adapt the authentication flow before its results are handled.
     */
    open fun wrapAuthenticationFlow(flow: Flow<Unit>): Flow<Unit> = flow

    /**
     * Starts PIN authentication with the entered PIN.
     */
    fun startPinAuth() {
        // This is reported before the outcome is known, so failed PINs are counted too.
        analyticsReporter.onPinEntered()
        // Loading2 is set synchronously, so the screen shows progress before the coroutine runs.
        _uiState.update { it.copy(errorState = Result2.Loading2()) }
        viewModelScope.launch {
            // map yields only Success and catch only Failure. An exception therefore becomes a
            // Failure result instead of cancelling the coroutine, and the Loading2 branch below is
            // never reached from this pipeline.
            wrapAuthenticationFlow(pinAuthorizationProvider.authorize(pin))
                .map<_, Result2> { Result2.Success(it) }
                .catch { emit(Result2.Failure(it)) }
                .onEach { result ->
                    _uiState.update { it.copy(errorState = result) }

                    // errorState already holds the result when this runs, so onAuthSuccess sees a
                    // Success state. Every PIN failure is logged.
                    when (result) {
                        is Result2.Failure -> {
                            AppLog.Logger2.e(result.throwable)
                            reset()
                        }

                        is Result2.Loading2 -> {}
                        is Result2.Success -> onAuthSuccess()
                    }
                }
                .collect()
        }
    }

    /**
     * Starts biometric authentication.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun startBiometricAuth() {
        // Reported on every call, including each resume with biometrics enabled.
        analyticsReporter.onBiometricClicked()
        // The method switches to BIOMETRICS before the availability check, so the UI shows the
        // biometric state while checkAvailability runs.
        _uiState.update {
            it.copy(
                errorState = Result2.Loading2(),
                method = AuthMethod.BIOMETRICS
            )
        }
        viewModelScope.launch {
            // A fresh check is made on every attempt and feeds both the required-items flag and
            // the gate.
            val status = biometricStatusChecker.checkAvailability(true)
            updateRequiredAvailabilityItem(status)

            wrapAuthenticationFlow(
                biometricAuthenticateFlow(status)
                    .flatMapConcat {
                        // Runs only after the gate emits. The success callback clears the error
                        // and sets isInProgress. The retry callback returns to Loading2 and clears
                        // isInProgress.
                        encryptor.authenticate(
                            onBiometricSuccessCallback = {
                                _uiState.update { it.copy(errorState = null, isInProgress = true) }
                            },
                            onBiometricRetryCallback = {
                                _uiState.update {
                                    it.copy(
                                        errorState = Result2.Loading2(),
                                        isInProgress = false
                                    )
                                }
                            }
                        )
                    }
            )
                .map<_, Result2> { Result2.Success(it) }
                .catch {
                    // The success callback may already have set isInProgress, so it is cleared
                    // before the failure is published.
                    _uiState.update { it.copy(isInProgress = false) }
                    emit(Result2.Failure(it))
                }
                .onEach { result ->
                    _uiState.update { it.copy(errorState = result) }

                    when (result) {
                        is Result2.Failure -> {
                            // Cancellations and disabled biometrics still reset the screen to PIN,
                            // but they are not logged.
                            if (shouldLog(result.throwable)) {
                                AppLog.Logger2.e(result.throwable)
                            }
                            reset()
                        }

                        is Result2.Loading2 -> {}
                        is Result2.Success -> onAuthSuccess()
                    }
                }
                .collect()
        }
    }

    /**
     * Clears the error state.
     */
    fun clearError() {
        // Only errorState changes; the pin and the method stay as they are.
        _uiState.update { it.copy(errorState = null) }
    }

    /**
     * Starts biometric authentication when enabled, otherwise switches to PIN entry.
     */
    override fun startAuthentication() {
        // biometricsEnabled is fixed at construction, so every resume makes the same choice.
        if (biometricsEnabled)
            startBiometricAuth()
        else
            switchToPin()
    }

    companion object {
        /**
         * isFull and isNotFull compare highestWordIndex against this value.
         */
        private const val PIN_LENGTH = 5
    }
}
