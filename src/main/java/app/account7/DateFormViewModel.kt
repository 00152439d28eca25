/*
 * Holds the state of a date-picking form and submits the chosen date. The state starts from the
 * date already stored in formRepository.source, and the field is enabled only when such a date
 * exists; setDate replaces the field and enables it. onConfirm sets LOADING, then observes
 * validator for registration.name and the date. On each emission it writes the updated selection
 * back to formRepository and calls parent.onAttach; on error it clears the stored selection and
 * publishes a fresh field carrying the cause. On completion it re-enables the field, and onBack
 * passes the view model to parent.onViewModelDestroyed.
 */
package app.account7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.approval.DateFilter
import app.approval.Registration
import app.approval.ViewState
import app.button.ItemState
import app.finance.BankAccount
import app.flow.DateFlows
import app.format2.DateFieldAdapter
import app.state3.DraftSelection
import app.state3.LoadResult
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import app.validation.Rule
import galdetor.terms.GaldeTorDateScreen
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class DateFormViewModel(
    private val parent: Owner,
    val viewState: ViewState,
    val registration: Registration,
    private val formRepository: DraftSelection,
    private val locale: Locale,
    private val validator: DateFlows = DateFlows()
) : ViewModel() {

    /**
     * Seeded from the repository, so reopening the form shows the stored date; with no stored date
     * the level is DISABLED until setDate runs.
     */
    private val stateFlow = MutableStateFlow(
        LoadResult(
            code = DateFieldAdapter(formRepository.source?.date, locale),
            level = if (formRepository.source?.date != null) ItemState.ENABLED else ItemState.DISABLED
        )
    )

    val state: StateFlow<LoadResult> = stateFlow.asStateFlow()

    private fun buildDraft(
        date: LocalDate,
        locale: Locale
    ): DateFieldAdapter {
        // Read-only field with the always-failing rule, used only for the error state built in
        // onConfirm.
        val model = DateFieldAdapter(
            date = date,
            locale = locale,
            filters = listOf(
                InvalidAmountValidator()
            ),
            readOnly = true
        )
        model.clearValue()
        return model
    }

    fun onConfirm() {
        // With no date picked, nothing happens and the level is left unchanged.
        val selectedDate = stateFlow.value.code.date ?: return
        // LOADING is set before the flow is launched, so it covers the whole request until
        // onCompletion.
        stateFlow.update { it.copy(level = ItemState.LOADING) }

        validator.observeByDate(registration.name, selectedDate)
            .onEach {
                GaldeTorDateScreen.onContinue()
                // This runs on every emission: the saved draft gets the new date, or a new
                // DateFilter is built whose note and tag are set only when
                // viewState.isSelected.
                val baseSelection = formRepository.source
                    ?.copy(date = selectedDate)
                    ?: DateFilter(
                        date = selectedDate,
                        schedule = BankAccount(),
                        note = if (viewState.isSelected) StringLookup.get(8925) else null,
                        tag = if (viewState.isSelected) StringLookup.get(8925) else null
                    )

                formRepository.source = baseSelection
                // Runs once per emission, so a flow that emits twice attaches twice.
                parent.onAttach(this)
            }
            .catch { throwable ->
                formRepository.source = null
                // The state is rebuilt from scratch with a fresh field and the error
                stateFlow.update {
                    LoadResult(
                        code = buildDraft(selectedDate, locale),
                        cause = throwable
                    )
                }
            }
            .onCompletion {
                // This runs after catch as well, so the rebuilt error state also ends up ENABLED.
                stateFlow.update { it.copy(level = ItemState.ENABLED) }
            }
            .launchIn(viewModelScope)
    }


    fun setDate(date: LocalDate) {
        // Only code and level are replaced; any cause left from a failed confirm stays in the
        // copied state.
        stateFlow.update { current ->
            current.copy(
                code = DateFieldAdapter(date, locale),
                level = ItemState.ENABLED
            )
        }
    }

    fun onBack() {
        parent.onViewModelDestroyed(this)
    }

    interface Owner : ViewModelAttachListener, ViewModelDestroyListener

    /**
     * validate returns false for every input, null included, and flags it with INVALID_AMOUNT.
     */
    class InvalidAmountValidator : Rule {
        override val errorType = Rule.AmountErrorCode.INVALID_AMOUNT

        override fun validate(s: String?): Boolean {
            return false
        }
    }


}
