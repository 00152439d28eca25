/*
 * Shared base for authentication screens: it reports screen creation, biometric clicks and PIN
 * entry to the tracker before handing each step on to AuthViewModel, and exposes state2 and events
 * as read-only LiveData over private mutable holders. Subclasses supply bindActions and
 * startLoading and push results through postEvent.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.BiometricStatusChecker
import app.auth2.AuthViewModel
import biometric.signing.BiometricPromptFactory
import app.events.UriHandler
import app.login.ui.BaseLoginTracker
import app.result.Result2
import app.result.ResultLiveData
import java.net.URI

abstract class BaseViewModel(
    private val view: BaseView,
    biometricFactory: BiometricPromptFactory,
    statusChecker: BiometricStatusChecker,
    protected val tracker: BaseLoginTracker,
    isBiometricSupported: Boolean
) : AuthViewModel(
    view,
    biometricFactory,
    statusChecker,
    biometricEnabled = isBiometricSupported,
    includeSigning = true
) {

    private val mutableState = MutableLiveData<Result2>()
    val state2: LiveData<Result2> = mutableState

    private val mutableEvents = MutableLiveData<Result2>()
    val events: LiveData<Result2> = mutableEvents

    init {
        // Runs in the base constructor, so it fires before any subclass property is initialized.
        tracker.onScreenCreated()
    }

    abstract fun bindActions()

    abstract fun startLoading()

    override fun startBiometric() {
        tracker.onBiometricClicked()
        super.startBiometric()
    }

    override fun startPinVerification() {
        tracker.onPinEntered()
        super.startPinVerification()
    }

    fun finish() {
        view.closeScreen()
        resetToPin()
    }

    fun openUri(uri: URI? = null) {
        view.handleUri(uri)
    }

    fun postEvent(event: Result2) {
        // postValue may be called off the main thread, and several posts made before the main
        // thread runs deliver only the last value to state2 observers.
        mutableState.postValue(event)
    }

    fun clearEvents() {
        ResultLiveData.postLoading(
            mutableEvents
        )
    }

    interface BaseView : AuthViewModel.AuthNavigator, UriHandler {
        /** Closes the screen that shows the authentication. */
        fun closeScreen()
    }
}
