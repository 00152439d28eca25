/*
 * Runs a repository search with the values of two required, pattern-checked form fields each time
 * refresh is called. allSelected is true only while both fields' change flows last emitted true.
 * pageResult is started lazily and collects a shared trigger that refresh emits into. Each search
 * is mapped to a LoadResult: Loading shows its value through the parent listener and then calls
 * openPage, and Failure is logged.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data3.SearchRepository
import app.flow.asResult
import app.form4.FormField
import app.logging.AppLog
import model3.AccountEvent
import analytics.screen.EmailScreenTracker as EditorScreen
import app.screens.BaseScreen
import app.strings.StringDecoder
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import app.validation.PatternValidator
import app.validation.RequiredRule
import domain.LoadResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChecklistViewModel(
    val parentModel: Listener,
    repository: SearchRepository
) : ViewModel() {
    interface Listener : BaseScreen.BaseHost, ViewModelDestroyListener, Subscriber {
        fun showMessage(message: String)
    }

    companion object {
        const val MARKER: Int = 0

        init {
            StringDecoder.registerClass(ChecklistViewModel::class.java, 650)
        }
    }

    /**
     * With no replay or buffer, emits made before pageResult starts collecting are dropped.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>()

    val primaryPicker: FormField = FormField(
        null,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.Companion.pattern10))
    )

    val secondaryPicker: FormField = FormField(
        null,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.Companion.pattern8))
    )

    /**
     * combine emits only after every field has produced a value, so this stays false until then
     * and while nobody subscribes.
     */
    val allSelected: StateFlow<Boolean> =
        combine(
            listOf(
                secondaryPicker.changes,
                primaryPicker.changes
            )
        ) { values -> values.all { it } }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val pageResult: StateFlow<LoadResult<String>?> =
        refreshTrigger
            .flatMapConcat {
                val message = StringDecoder.decode(33374)
                // Both fields must hold a String when the search starts; a null value makes
                // requireNotNull throw with the decoded message.
                repository.search(
                    requireNotNull(secondaryPicker.currentValue as String?) { message },
                    requireNotNull(primaryPicker.currentValue as String?) { message }
                ).asResult().onEach {
                    when (it) {
                        is LoadResult.Loading -> {
                            parentModel.showMessage(it.value)
                            openPage()
                        }

                        is LoadResult.Failure -> AppLog.logger.error(it.throwable)
                        is LoadResult.Success -> {}
                    }
                }
            }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Emits from a launched coroutine so callers need not suspend while a running search holds the
     * trigger.
     */
    fun refresh() {
        EditorScreen.sendContinueClick()
        viewModelScope.launch { refreshTrigger.emit(Unit) }
    }

    fun onSelect(event: AccountEvent.ErrorEvent) {
        parentModel.logEvent(event)
    }

    fun clear() {
        EditorScreen.sendInfoClick()
        parentModel.navigateTo(null)
    }

    fun openPage() {
        parentModel.onViewModelDestroyed(this)
    }
}
