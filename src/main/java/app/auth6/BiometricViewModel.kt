/*
 * Drives a sign-in screen that uses either a PIN or biometrics, and exposes an AuthSettings state
 * flow holding the chosen method, whether biometric signing is available, a masked PIN label and
 * the latest result. At construction it checks biometric availability once to pick the starting
 * method. Biometric login needs a token, given to the constructor or to bind. It checks
 * availability again, then runs a one-element flow that loads through DataSourceLoader and passes
 * the result to the coordinator. Any failure records the error and falls back to PIN. PIN digits
 * build up in a SplitSecret and are submitted through ItemLoader once five are held.
 */
package app.auth6

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.auth4.AuthController
import app.auth4.AuthSettings
import app.config3.SplitSecret
import app.data.source.DataSourceLoader
import app.data.source.ItemLoader
import app.lookup.SessionTokenSource
import app.logging.AppLog
import app.mode.AvailabilityStatus
import app.mode.LoginState
import app.nav5.Token
import app.result.Result2
import app.strings.StringLookup
import tracking.PinTracker
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricsNotEnabledException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model3.AccountEvent

class BiometricViewModel(
    val coordinator: EventSubscriber,
    private val biometricsEnabled: Boolean,
    private var authHandle: Token?,
    private val biometricManager: BiometricStatusChecker,
    private val cryptoProvider: AuthFlowObserver,
    private val tracker: PinTracker = PinTracker.instance,
    private val config: SessionTokenSource = SessionTokenSource()
): ViewModel(), AuthController, ErrorCallback, Binder2 {


    /**
     * Set by showError and called by dispatchResult; showError without a callback clears it, so
     * only reportError leaves one stored.
     */
    private var errorCallback: ((AccountEvent.ErrorEvent) -> Unit)? = null
    /**
     * Holds the entered digits; its highestWordIndex serves as the digit count for both the masked
     * label and the full-PIN check.
     */
    private val pinBuffer = SplitSecret()

    /**
     * Starts as PIN with biometrics off until the availability check in init finishes.
     */
    private val mutableState = MutableStateFlow(AuthSettings(enabled = false, method = AuthSettings.AuthMethod.PIN))
    override val state = mutableState.asStateFlow()

    init{
        // This check passes false, unlike the true passed when biometric login starts; signing
        // support alone decides both enabled and method, so a result without SIGNING keeps PIN.
        viewModelScope.launch {
            val result = biometricManager.checkAvailability(false)
            val signingActive = isSigningRequired(result)
            mutableState.update {
                it.copy(
                    enabled = signingActive,
                    method = if(signingActive) AuthSettings.AuthMethod.BIOMETRICS else AuthSettings.AuthMethod.PIN
                )
            }
        }
    }


    /**
     * Cancellation and biometrics not being enabled are expected outcomes, so they stay out of the
     * error log; any other throwable is logged.
     */
    private fun shouldReport(e: Throwable): Boolean {
        return e !is BiometricCanceled && e !is BiometricsNotEnabledException
    }

    /**
     * Both SIGNING among the items and a SUCCESS status are required; for example, SIGNING with
     * NONE_ENROLLED gives false.
     */
    private fun isAuthSuccessful(result: BiometricStatusChecker.StatusResult): Boolean {
        return isSigningRequired(result) && result.status == AvailabilityStatus.SUCCESS
    }

    private fun isSigningRequired(result: BiometricStatusChecker.StatusResult): Boolean {
        return result.items.contains(LoginState.SIGNING)
    }

    /**
     * Replacing the stored callback means a later dispatchResult calls whichever callback came
     * with the most recent error.
     */
    private fun showError(exception: Throwable, errorCallback: ((AccountEvent.ErrorEvent) -> Unit)? = null) {
        this.errorCallback = errorCallback
        mutableState.update {
            it.copy(status = Result2.Failure(exception))
        }
    }

    /**
     * With PIN_LENGTH 5, the buffer is full once the fifth digit has been combined.
     */
    private fun isPinFull(pin: SplitSecret): Boolean{
        return pin.highestWordIndex() == PIN_LENGTH
    }

    private fun hasRoomForDigit(pin: SplitSecret): Boolean{
        return PIN_LENGTH > pin.highestWordIndex()
    }


    /**
     * Refreshes the enabled flag first, then stops the biometric path with a
     * KeyPermanentlyInvalidatedException when result.enabled is set but nothing is enrolled; true
     * means continue.
     */
    private fun handleAuthResult(result: BiometricStatusChecker.StatusResult): Boolean {
        mutableState.update { it.copy(enabled = isSigningRequired(result)) }

        if (result.enabled && result.status == AvailabilityStatus.NONE_ENROLLED) {
            showError(KeyPermanentlyInvalidatedException())
            return false
        }
        return true
    }

    /**
     * Cold flow that emits once, only when signing succeeded and result.enabled is false;
     * otherwise the thrown exception reaches the catch in startBiometricAuth.
     */
    private fun observeAuthFlow(result: BiometricStatusChecker.StatusResult) = flow {
        if (!isAuthSuccessful(result)) throw BiometricsNotEnabledException
        if (result.enabled) throw KeyPermanentlyInvalidatedException()
        emit(Unit)
    }

    private fun resetToPin(){
        mutableState.update { it.copy(method = AuthSettings.AuthMethod.PIN) }
    }

    /**
     * Clears the digits and restores the starting label, so a failed biometric attempt leaves an
     * empty PIN pad.
     */
    private fun resetState(){
        pinBuffer.reset()
        mutableState.update {
            it.copy(
                label =  StringLookup.decode(21050),
                method = AuthSettings.AuthMethod.PIN)
        }
    }

    /**
     * Status is marked successful before the load finishes, so onRetry does not close the
     * coordinator while the load is running.
     */
    private fun submitPin(input: SplitSecret) {
        tracker.trackPinEntered()
        mutableState.update { it.copy(status = Result2.Success()) }
        viewModelScope.launch {
            val loginResult = ItemLoader(input, config).fetchFirstItem()
            coordinator.subscribe(loginResult)
        }
    }

    fun startBiometricAuth() {
        tracker.trackBiometricSelected()

        // Copied to a local so the launched coroutine keeps this value even if bind replaces the
        // field later.
        val token = authHandle
        if (token == null) {
            AppLog.rootTree.debug(StringLookup.decode(21051))
            showError(IllegalStateException(StringLookup.decode(21052)))
            return
        }

        // Clearing status before launching removes a previous failure or success from the screen.
        mutableState.update { it.copy(status = null, method = AuthSettings.AuthMethod.BIOMETRICS) }
        viewModelScope.launch {
            val result = biometricManager.checkAvailability(true)
            if (handleAuthResult(result)) {
                val flowSetup = observeAuthFlow(result)
                    .transform {
                        // Runs only after observeAuthFlow emits, so a rejected availability result
                        // never reaches the loader.
                        val loginResult = DataSourceLoader(token, cryptoProvider).fetchFirst()
                        mutableState.update { it.copy(status = Result2.Success())  }
                        coordinator.subscribe(loginResult)
                        emit(Unit)
                    }.catch { exception ->
                        showError(exception)
                        // Runs after showError has stored the failure, switching the screen back
                        // to PIN while the failed status stays.
                        resetState()
                        if (shouldReport(exception)) {
                            AppLog.rootTree.error(exception)
                        }
                    }
                // Collecting is what runs the chain; without it neither the check nor the load
                // happens.
                flowSetup.collect()
            }
        }
    }

    /**
     * Closes the coordinator only when no successful result is recorded; a null status counts as
     * not successful.
     */
    fun onRetry(){
        if(mutableState.value.status?.isSuccess() != true)
        {
            tracker.trackPinCancel()
            coordinator.close()
        }
    }

    /**
     * Status is cleared after forwarding so the same error is not shown again; the stored callback
     * stays.
     */
    fun dispatchResult(event: AccountEvent.ErrorEvent) {
        errorCallback?.invoke(event)
        mutableState.update {
            it.copy(status = null)
        }
    }

    /**
     * resetState runs first so the failure status lands on top of the reset label and method.
     */
    override fun reportError(exception: Exception, errorCallback: ((AccountEvent.ErrorEvent) -> Unit)?) {
        resetState()
        showError(exception, errorCallback)
    }

    override fun bind(authHandle: Token?) {
        this.authHandle = authHandle
    }

    /**
     * biometricsEnabled is fixed at construction; when false, PIN is shown with no tracking or
     * availability check.
     */
    override fun startAuth() {
        if (biometricsEnabled) {
            startBiometricAuth()
        } else {
            resetToPin()
        }
    }

    /**
     * Drops the last digit word and redraws the mask for the new count.
     */
    override fun onDelete() {
        if(hasRoomForDigit(pinBuffer)){
            pinBuffer.shiftRightWord()
            mutableState.update {
                it.copy(label = (StringLookup.decode(21053)).repeat(pinBuffer.highestWordIndex()))
            }
        }
    }

    /**
     * Reaching five digits submits at once within this call; after that there is no room, so
     * further digits are ignored.
     */
    override fun onDigitEntered(digit: SplitSecret) {
        if(hasRoomForDigit(pinBuffer)) {
            pinBuffer.combine(digit)
            mutableState.update {
                it.copy(label = (StringLookup.decode(21055)).repeat(pinBuffer.highestWordIndex()))
            }
            if(isPinFull(pinBuffer)){
                submitPin(pinBuffer)
            }
        }
    }

    override fun finish() {
    }

    companion object {
        /**
         * Number of digits required before the PIN is submitted.
         */
        const val PIN_LENGTH = 5
    }

}
