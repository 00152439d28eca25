/*
 * Holds a payment form for one of two account types (IBAN, or number and code), each in one of two
 * registration modes, and keeps a shared draft (formState) in step with what the user types. The
 * constructor picks one of four StateHolder shapes, and init attaches a combined flow that turns
 * every field change into a button state, rewrites the draft and clears stale server messages.
 * submit sends the draft through LimitFlows only when canSubmit was set by the latest combined
 * emission, while isLoading switches the button to LOADING until that flow completes. Server field
 * errors are routed back into the holder by applyErrorResponse.
 */
package app.account7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.client.core.ClientErrorResponse
import app.account6.AccountConfig
import app.approval.Registration
import app.approval.ViewState
import app.button.ItemState
import app.finance.BankAccount
import app.flow.LimitFlows
import app.form4.FormField
import app.logging.AppLog
import app.state3.DraftSelection
import app.state3.StateHolder
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import galdetor.terms.GaldeTorOldAccountScreen
import com.obtavex.banking.api.client.infrastructure.ClientException
import app.strings.bk_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import matching.PatternRule
import model3.AccountEvent

/**
 * The router receives onAttach for each limits emission after a submit, and onViewModelDestroyed
 * from onBack.
 */
internal class PaymentFormViewModel(
    private val router: PaymentRouter,
    val paymentArgs: ViewState,
    private val accountMode: Registration,
    private val formState: DraftSelection,
    private val useCase: LimitFlows = LimitFlows(),
) : ViewModel() {

    // The view state's label is the pattern the IBAN field is checked against.
    private val ibanRules = listOf(PatternRule(paymentArgs.label))

    /**
     * The initial holder depends on account type and mode. Its optional flag is null unless the
     * matching ViewState switch is on: for IBAN and SINGLE, locked=false gives actions=null, while
     * locked=true with enabled=null gives false.
     */
    private val mutableState: MutableStateFlow<StateHolder> = MutableStateFlow(
        when (paymentArgs.config.accountType) {
            AccountConfig.AccountType.IBAN -> when (accountMode.mode) {
                Registration.Mode.SINGLE -> StateHolder.EditableState.ActionEditable(
                    value = formState.requireSource(),
                    actions = (formState.enabled ?: false).takeIf { paymentArgs.locked },
                    rules = ibanRules,
                )
                Registration.Mode.JOINT -> StateHolder.EditableState.ToggleEditable(
                    value = formState.requireSource(),
                    toggle = (formState.visible ?: false).takeIf { paymentArgs.required },
                    rules = ibanRules,
                )
            }
            // The number-and-code holders also take paymentArgs.config as their source, so the
            // form can read the account configuration.
            AccountConfig.AccountType.NUMBER_AND_CODE -> {
                formState.requireSource().copy(
                    schedule = BankAccount(bankBranchCode = bk_2.a(35905), accountNumber = bk_2.a(35906)),
                    flag = false,
                )
                when (accountMode.mode) {
                    Registration.Mode.SINGLE -> StateHolder.FormState.SwitchFormState(
                        source = paymentArgs.config,
                        value = formState.requireSource(),
                        label = (formState.enabled ?: false).takeIf { paymentArgs.locked },
                    )
                    Registration.Mode.JOINT -> StateHolder.FormState.LabeledFormState(
                        source = paymentArgs.config,
                        value = formState.requireSource(),
                        label = (formState.visible ?: false).takeIf { paymentArgs.required },
                    )
                }
            }
        },
    )
    /**
     * True from a submit until the limits flow completes. Both combined flows read it first, so it
     * overrides every other button state.
     */
    private val isLoading = MutableStateFlow(false)
    val state = mutableState.asStateFlow()
    /**
     * The last account input seen by the combined flow. BankAccount is compared with equals, so
     * only a real edit clears the server messages.
     */
    private var lastInput: BankAccount? = null
    /**
     * Written only by the combined flows and read by submit. Until the first emission it stays
     * false, so an early submit does nothing.
     */
    private var canSubmit: Boolean = false

    /**
     * This must stay below the field declarations. The combined flows start eagerly and read
     * isLoading, lastInput and canSubmit, which have to be initialised first.
     */
    init {
        state.value.state = when (paymentArgs.config.accountType) {
            AccountConfig.AccountType.IBAN -> combineSingleState(state.value as StateHolder.EditableState)
            AccountConfig.AccountType.NUMBER_AND_CODE -> combineJointState(state.value as StateHolder.FormState)
        }
    }

    // Recomputes the button state and the draft whenever one of the form fields changes.
    private fun combineJointState(
        value: StateHolder.FormState,
    ): StateFlow<ItemState> = combineTransform<Any?, ItemState>(
        isLoading,
        value.title.changes,
        value.title.valueFlow,
        value.subtitle.changes,
        value.subtitle.valueFlow,
        value.hint.changes,
        value.hint.valueFlow,
        value.leading?.valueFlow ?: flowOf(value = null),
        value.trailing?.valueFlow ?: flowOf(value = null),
        value.actions.valueFlow,
    ) { values ->
        val loading = values[0] as Boolean
        // The indexes follow the order of the flows passed to combineTransform. Absent leading and
        // trailing fields contribute flowOf(null), which is why they are read with as? and may be
        // null.
        val isLabelFieldValid = values[1] as Boolean
        val label = values[2] as String?
        val isMainFieldValid = values[3] as Boolean
        val issuer = values[4] as String?
        val isTrailingFieldValid = values[5] as Boolean
        val trailing = values[6] as String?
        val isServiceEnabled = values[7] as? Boolean
        val isVisibilityEnabled = values[8] as? Boolean
        val isValid = values[9] as Boolean

        // Typing in either the bank code or the account number makes inputRaw differ from
        // lastInput. That clears both field messages set by a previous server error.
        val inputRaw = BankAccount(bankBranchCode = issuer, accountNumber = trailing)
        if (inputRaw != lastInput) {
            applyErrorResponse(event = null)
            lastInput = inputRaw
        }
        val isAccountBlocked = isAccountBlockedForm(isServiceEnabled, paymentArgs)

        // Loading wins over blocked, and blocked wins over completeness. With loading=false,
        // locked=true and isServiceEnabled=false, the result is DISABLED even if every field is
        // filled.
        val buttonState = if (loading) {
            ItemState.LOADING
        } else if (isAccountBlockedForm(isServiceEnabled, paymentArgs)) {
            ItemState.DISABLED
        } else {
            toButtonState(allNotBlank(label, issuer, trailing))
        }

        // An explicit false replaces the record type with a fixed value, while null or true keeps
        // the current one.
        // The record type is the draft's tag, the second holder's entry that only the joint form's
        // toggle governs.
        val prefix = if (isVisibilityEnabled == false) bk_2.a(27135) else formState.requireSource().tag

        // The draft is rewritten on every emission, so the copy that submit sends always reflects
        // the latest field values and flags.
        formState.source = formState.requireSource().copy(
            schedule = BankAccount(bankBranchCode = issuer, accountNumber = trailing),
            flag = isValid,
            label = label,
            tag = prefix,
        )
        formState.enabled = isServiceEnabled
        formState.visible = isVisibilityEnabled
        // The button only needs non-empty text, but submitting needs every field's own validity
        // flag and no block. A filled but invalid field therefore leaves the button enabled while
        // submit ignores the tap.
        canSubmit = isLabelFieldValid && isMainFieldValid && isTrailingFieldValid && !isAccountBlocked
        emit(buttonState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ItemState.DISABLED,
    )

    /**
     * This is the IBAN counterpart of combineJointState, with one text field checked against
     * ibanRules. It writes only the schedule and flag into the draft and leaves label and tag
     * untouched.
     */
    private fun combineSingleState(
        value: StateHolder.EditableState,
    ): StateFlow<ItemState> = combineTransform<Any?, ItemState>(
        isLoading,
        value.titleField.changes,
        value.titleField.valueFlow,
        value.leadingField?.valueFlow ?: flowOf(value = null),
        value.trailingField?.valueFlow ?: flowOf(value = null),
        value.actionsField.valueFlow,
    ) { values ->
        val loading = values[0] as Boolean
        // Indexes match the six flows above. The absent leading and trailing fields again arrive
        // as null.
        val isMainFieldValid = values[1] as Boolean
        val accountNumber = values[2] as String?
        val isServiceEnabled = values[3] as? Boolean
        val isVisibilityEnabled = values[4] as? Boolean
        val isValid = values[5] as Boolean

        val inputRaw = BankAccount(accountNumber = accountNumber)
        if (lastInput != inputRaw) {
            applyErrorResponse(event = null)
            lastInput = inputRaw
        }

        // Either check blocks the form: locked=true with isServiceEnabled=false or with
        // isVisibilityEnabled=false gives true.
        val isAccountBlocked = isAccountBlockedForm(isServiceEnabled, paymentArgs) ||
            isAccountBlocked(isVisibilityEnabled, paymentArgs)

        val buttonState = if (loading) {
            ItemState.LOADING
        } else if (isAccountBlocked) {
            ItemState.DISABLED
        } else {
            // An empty or null account number keeps the button DISABLED. Any other text enables
            // it, and validity is enforced separately through canSubmit.
            toButtonState(!accountNumber.isNullOrEmpty())
        }

        formState.source = formState.requireSource().copy(
            schedule = BankAccount(accountNumber = accountNumber),
            flag = isValid,
        )
        formState.enabled = isServiceEnabled
        formState.visible = isVisibilityEnabled
        canSubmit = isMainFieldValid && !isAccountBlocked
        emit(buttonState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ItemState.DISABLED,
    )

    /**
     * A null event clears messages: the IBAN header becomes null, and both number-and-code
     * messages are cleared. A non-null event sets the message on the field its id matches, and
     * unknown ids are only logged.
     */
    private fun applyErrorResponse(event: AccountEvent?) {
        mutableState.update { state ->
            when (state) {
                is StateHolder.EditableState -> state.setHeader(value = event?.message)
                is StateHolder.FormState -> when {
                    event == null -> {
                        state.setText(value = null)
                        state.setError(value = null)
                    }
                    // The event's field id names the field the message is for.
                    event.fieldId == bk_2.a(35909) -> state.setText(value = event.message)
                    event.fieldId == bk_2.a(35910) -> state.setError(value = event.message)
                    else -> AppLog.d(bk_2.a(35911) + event)
                }
            }
            // The same holder instance is returned after its setters ran. The outer StateFlow
            // therefore sees an equal value and does not emit a new one.
            state
        }
    }

    /**
     * A null switch value never blocks. Only an explicit false, and only when paymentArgs.locked
     * is true, returns true.
     */
    private fun isAccountBlocked(isServiceEnabled: Boolean?, paymentArgs: ViewState): Boolean {
        return paymentArgs.locked && isServiceEnabled == false
    }

    private fun isAccountBlockedForm(isServiceEnabled: Boolean?, paymentArgs: ViewState): Boolean {
        return paymentArgs.locked && isServiceEnabled == false
    }

    private fun toButtonState(isValid: Boolean) = if (isValid) ItemState.ENABLED else ItemState.DISABLED

    private fun clearFieldError(field: FormField) {
        // Blank fields are skipped, and the rest are revalidated with their error shown (silent = false).
        if ((field.currentValue() as? String)?.isNotEmpty() == true) field.validateCurrent(silent = false)
    }

    /**
     * Revalidates the text fields of whichever holder is current: subtitle and hint for
     * number-and-code, titleField for IBAN.
     */
    fun clearErrors() {
        val value = mutableState.value
        if (value is StateHolder.FormState) {
            clearFieldError(field = value.subtitle)
            clearFieldError(field = value.hint)
        }
        if (value is StateHolder.EditableState) {
            clearFieldError(value.titleField)
        }
    }

    fun onBack() {
        router.onViewModelDestroyed(this)
    }

    /**
     * onContinue runs on every tap, even when canSubmit is false.
     */
    fun submit() {
        GaldeTorOldAccountScreen.onContinue()
        if (canSubmit) {
            // Setting this first makes both combined flows emit LOADING while the request runs.
            isLoading.update { true }
            useCase.observeLimits(accountMode.name, formState.requireSource())
                .onEach { router.onAttach(this) }
                .catch { event ->
                    if (event is ClientException && (event.response as? ClientErrorResponse)?.body is AccountEvent) {
                        // Only a ClientException carrying a ClientErrorResponse whose body is an
                        // AccountEvent reaches the field-level messages.
                        applyErrorResponse(event = (event.response as? ClientErrorResponse)?.body as AccountEvent)
                    } else {
                        // Every other failure is stored in the current holder's own mutableState,
                        // where clearError later sets it back to null.
                        mutableState.value.mutableState.update { event }
                    }
                }
                .onCompletion { isLoading.update { false } }
                .launchIn(scope = viewModelScope)
        }
    }

    /** The confirm button of the number-and-code form ([ui.form.FormRoute]); the same as [submit]. */
    fun onConfirm() = submit()

    /** The confirm button of the IBAN form ([ui.form.DisplayScreen]); the same as [submit]. */
    fun onConfirmIban() = submit()

    /**
     * Resets the error slot filled by the catch branch in submit.
     */
    fun clearError() {
        mutableState.value.mutableState.update { null }
    }

    companion object {
        /**
         * Only null or empty strings fail, so a string of spaces passes. For example,
         * allNotBlank("a", null) is false, and a call with no arguments is true.
         */
        fun allNotBlank(vararg args: String?) = args.none { it.isNullOrEmpty() }
    }

    /**
     * Joins the attach and destroy callbacks, which submit and onBack invoke with this view model.
     */
    interface PaymentRouter : ViewModelAttachListener, ViewModelDestroyListener
}
