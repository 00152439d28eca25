/*
 * Screen model for a contact step that mirrors text from the date picker state into two optional
 * form fields and runs a repository query on demand. Two coroutines started in init combine pairs
 * of text states and write the results into the states behind firstHolder and secondHolder. Each
 * refresh emits on loadTrigger, and results runs one query per emission, sending loading values to
 * the host and logging failures. The remaining public methods pass events, destroy notices and a
 * link to open on to the host.
 */
package app.viewmodel8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.Screen
import app.data3.ParamQueryRepository
import app.datepicker3.DatePickerState
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.form4.FormField
import app.logging.AppLog
import app.navigation.Navigator2
import app.onboarding.contactdetails.SummaryAnalytics
import app.result.Result2
import app.screen.BaseScreen
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

internal class SelectionViewModel(
    override val host: Host,
    val settings: CacheRecord.ActionUiState,
    val model: DatePickerState,
    dialog: RedirectUriBuilder,
    label: String,
    private val repository: ParamQueryRepository = ParamQueryRepository(),
) : BaseScreen(host, dialog) {

    /**
     * Building this class requires settings.screen to be a Screen.ContactStep, since any other
     * screen fails the cast.
     */
    override val customScreenName = (settings.screen as Screen.ContactStep).contextualInfoTopic

    private val secondState = MutableStateFlow<String?>(null)
    private val firstState = MutableStateFlow<String?>(null)

    /**
     * Neither field is required, and both values are written only by the init collectors.
     */
    val firstHolder = FormField(firstState, required = MutableStateFlow(false))
    val secondHolder = FormField(secondState, required = MutableStateFlow(false))

    override fun onStopTracking() {
        SummaryAnalytics.instance.trackInfo()
    }

    /**
     * The flow has no replay, so an emission made while results has no collector is dropped.
     */
    private val loadTrigger = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat lets each query finish before the next trigger's query starts; the value stays
     * null until the first emission and collection starts only with the first subscriber.
     */
    val results = loadTrigger
        .flatMapConcat {
            // The inputs are read from model when the trigger is handled, not when refresh was
            // called.
            val categoryId = model.details.buildName()
            val copy = model.primary.buildDraft()
            // Null items are skipped before conversion.
            val copies = model.items.filterNotNull().map { it.toResult() }
            repository.queryWithParams(categoryId, copy, copies).catchAndStart()
                .onEach { equals ->
                    when (equals) {
                        is Result2.Loading2 -> {
                            // Loading values are passed to the host as CacheRecord; success needs
                            // no handling here.
                            host.onCacheRecord(equals.value as CacheRecord)
                        }
                        is Result2.Failure -> {
                            AppLog.rootTree.e(equals.throwable)
                        }
                        else -> {}
                    }
                }
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    init {
        // With name "Ann" and surname null, the result is "Ann" followed by the fallback string.
        fun buildNameFlow(
            nameFlow: StateFlow<String?>,
            surnameFlow: StateFlow<String?>,
        ): Flow<String> = combine(nameFlow, surnameFlow) { name, surname ->
            val fallback = bk_2.a(51600)
            "${name ?: fallback}${surname ?: fallback}"
        }

        // The label and the phone number are only appended when a phone number is present.
        fun buildKeyFlow(
            secondaryFieldFlow: StateFlow<String?>,
            phoneNumberFlow: StateFlow<String?>,
        ): Flow<String?> = combine(
            secondaryFieldFlow,
            phoneNumberFlow,
        ) { secondaryField, phoneNumber ->
            var topicName = secondaryField
            // With a null secondary field and a phone number present, the key starts from an
            // empty string.
            if (!phoneNumber.isNullOrEmpty()) {
                // Example: secondary "A", label "L", phone "123" gives "A", separator, "L",
                // separator, "123".
                val separator = bk_2.a(51664)
                topicName = topicName.orEmpty() + separator
                topicName += label
                topicName += separator
                topicName += phoneNumber
                topicName
            } else {
                topicName
            }
        }

        // Each collector lives as long as viewModelScope.
        viewModelScope.launch {
            buildNameFlow(
                model.details.selection.textState,
                model.details.nameField.textState,
            ).collectLatest {
                firstState.value = it
            }
        }

        viewModelScope.launch {
            buildKeyFlow(
                model.primary.secondaryField.textState,
                model.primary.phoneField.textState,
            ).collectLatest {
                secondState.value = it
            }
        }
    }

    /**
     * The emit runs in a coroutine, but the continue event is tracked at once either way.
     */
    fun refresh() {
        viewModelScope.launch {
            loadTrigger.emit(Unit)
        }
        SummaryAnalytics.instance.trackContinue()
    }

    fun attachListener(event: AccountEvent.ErrorEvent) {
        host.logEvent(event)
    }

    fun select() {
        // Only tells the host this view model is destroyed.
        host.onViewModelDestroyed(this)
    }

    /**
     * Opens the information page on the step's contextual topic (with none, the general page) and
     * tracks that it was asked for.
     */
    fun reset() {
        host.openUri(customScreenName?.let { redirectUriBuilder.buildUri(it) })
        onStopTracking()
    }

    interface Host : BaseScreen.BaseHost, Navigator2, Subscriber, ViewModelDestroyListener
}
