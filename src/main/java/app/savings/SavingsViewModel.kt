package app.savings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.Amount
import app.account6.GoalIcon
import app.analytics.savings.SavingsGoalTracker
import app.finance.CurrencyAmount
import app.flow5.wrapResult
import app.request2.ItemLoader
import app.request2.RequestSender
import app.result.Result2
import app.strings.StringLookup
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * ViewModel for creating and editing savings goals.
 *
 * @property navigator Navigation callbacks for screen transitions
 * @property accountId Account ID sent with each request
 * @property account Existing goal data (null for new goals)
 * @property config Form configuration for goal settings
 * @property fees Request sender for creating/updating goals (default: [RequestSender])
 * @property options Loader whose request is run by [observeStatus] (default: [ItemLoader])
 */
class SavingsViewModel(
    private val navigator: Navigator2,
    private val accountId: String,
    val account: Amount?,
    val config: SavingsForm,
    private val fees: RequestSender = RequestSender(),
    private val options: ItemLoader = ItemLoader(),
) : ViewModel() {

    /**
     * A null account means a new goal, which starts on PIGGY_BANK; an existing goal starts on its
     * own icon.
     */
    private val selectedType = MutableStateFlow(account?.icon() ?: GoalIcon.PIGGY_BANK)
    val selectedTypeFlow = selectedType.asStateFlow()

    /**
     * firstResult tracks the submit request and secondResult the observeStatus request, so each
     * request updates its own flow; clearResults resets both.
     */
    private val firstResult = MutableStateFlow<Result2?>(null)
    val firstResultFlow = firstResult.asStateFlow()

    private val secondResult = MutableStateFlow<Result2?>(null)
    val secondResultFlow = secondResult.asStateFlow()

    /**
     * Updates selected goal type.
     *
     * @param type Selected goal icon enum
     */
    fun setSelectedType(type: GoalIcon) {
        selectedType.update { type }
    }

    /**
     * Runs the [options] request for the account and navigates on success.
     */
    fun observeStatus() {
        // Every call starts another collector in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        options.load(accountId).wrapResult()
            .onEach { result ->
                secondResult.update { result }
                // Intermediate results only update secondResult; only a done result tracks and
                // navigates.
                if (result.isSuccess) {
                    SavingsGoalTracker.trackDelete()
                    navigator.onSuccess()
                }
            }
            .launchIn(viewModelScope)
    }

    fun clearResults() {
        firstResult.update { null }
        secondResult.update { null }
    }

    /**
     * Navigate back by invoking [Navigator2.onViewModelDestroyed].
     */
    fun goBack() = navigator.onViewModelDestroyed(this)

    /**
     * Validates form and submits goal creation/update request.
     *
     * @return True if form validation passed and request was initiated, false otherwise
     */
    fun submit(): Boolean {
        // If allEnabled() is false, nothing is sent and submit returns false.
        val allEnabled = config.allEnabled()
        if (allEnabled) {
            // The null check runs before the cast, so an empty name throws
            // IllegalArgumentException with the looked-up message.
            val name = (config.textField.currentValue()
                ?: throw IllegalArgumentException(StringLookup.get(32192))) as String
            // The cast is nullable, so an empty amount is sent as null.
            val amount = config.moneyField.currentValue() as CurrencyAmount?
            return fees.send(accountId, selectedType.value, name, amount).wrapResult()
                .onEach { result ->
                    firstResult.update { result }
                    // Returning true only means the request was launched; tracking and navigation
                    // wait for a done result.
                    if (result.isSuccess) {
                        // A null account means this screen created the goal, so it is tracked as
                        // an add.
                        if (account == null) {
                            SavingsGoalTracker.trackAdd()
                        } else {
                            SavingsGoalTracker.trackEdit()
                        }
                        navigator.onSuccess()
                    }
                }.launchIn(viewModelScope).run { true }
        }
        return false
    }

    /**
     * Navigation callbacks for savings goal screens.
     *
     * Extends [ViewModelDestroyListener] to handle lifecycle cleanup.
     */
    interface Navigator2 : ViewModelDestroyListener {
        /**
         * Called when a savings goal request completes successfully.
         */
        fun onSuccess()
    }
}
