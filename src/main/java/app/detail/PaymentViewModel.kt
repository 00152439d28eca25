/*
 * Confirms an account number for one account. validateAndSubmit reads the view-bound input and
 * clears the error flag, then takes one of three paths. A blank input continues without an update,
 * a value that fails the pattern check raises the error flag, and a valid value is submitted.
 * Submission posts a loading event and runs the repository update in viewModelScope. Each emitted
 * result triggers the navigator's onSuccess, and a failure is logged and posted as an error event.
 * The public LiveData fields are pointed at their private mutable counterparts in init.
 */
package app.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics7.ConfirmIdealTracker
import app.data.model.ScheduleRecord
import app.logging.AppLog
import app.remote.UpdateRepository
import app.result.ResultLiveData
import app.strings.StringLookup
import app.ui6.Reloadable
import app.validation.PatternValidator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PaymentViewModel(
    private val navigator: Navigator2,
    private val accountId: String,
    private val repository: UpdateRepository = UpdateRepository()
) : ViewModel() {
    var selection: ScheduleRecord? = null
    /**
     * The validator is only built on first access through accountNumberValidator, so it is never
     * constructed when the input is blank.
     */
    private val validator: Lazy<PatternValidator> = lazy { PatternValidator(PatternValidator.Companion.defaultPattern()) }
    private val mutableInput = MutableLiveData<String?>(StringLookup.get(23847))
    /**
     * This is exposed as MutableLiveData so the view can write into it; validateAndSubmit reads
     * its current value.
     */
    val input: MutableLiveData<String?>
    private val mutableValidationError = MutableLiveData<Boolean?>(null)
    val validationError: LiveData<Boolean?>
    private val mutableEvent = MutableLiveData<Any?>()
    val event: LiveData<Any?>

    private val accountNumberValidator: PatternValidator
        get() = validator.value

    fun goBack() {
        navigator.reload()
    }

    fun validateAndSubmit() {
        ConfirmIdealTracker.trackConfirmClicked()
        val value: String = input.value ?: StringLookup.get(23848)
        // setValue must run on the main thread. Resetting first means a previous error disappears
        // before the new outcome is decided.
        mutableValidationError.setValue(false)
        if (value.isBlank()) {
            // Nothing entered: continue without submitting an update
            ResultLiveData.postLoading(mutableEvent)
            navigator.onSuccess()
        } else {
            if (accountNumberValidator.isValid(value)) {
                submitPayment(value)
            } else {
                mutableValidationError.setValue(true)
            }
        }
    }

    private fun submitPayment(value: String) {
        ConfirmIdealTracker.trackConfirmEntered()
        ResultLiveData.postLoading(mutableEvent)
        // onSuccess runs once per emitted value. Exceptions from upstream or from onSuccess reach
        // catch, which turns them into an error event.
        repository.update(accountId, value).onEach {
            navigator.onSuccess()
        }.catch { throwable: Throwable ->
            AppLog.Logger2.e(throwable)
            ResultLiveData.postError(mutableEvent, throwable)
        }.launchIn(viewModelScope)
    }

    interface Navigator2 : Reloadable {
        fun onSuccess()
    }

    /**
     * This block runs after the property initializers above it, so the mutable fields already
     * exist when the public ones are assigned.
     */
    init {
        input = this.mutableInput
        validationError = this.mutableValidationError
        event = this.mutableEvent
    }
}
