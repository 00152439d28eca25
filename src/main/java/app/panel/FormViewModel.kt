package app.panel

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.Screen
import app.data3.FormRepository
import app.dialog5.RedirectUriBuilder
import app.flow5.catchErrors
import app.flow5.logEvents
import app.flow5.onValue
import app.onboarding.SelectChildScreen
import app.relation.RelationSummary
import app.ui6.Subscriber
import app.validation.RequiredRule
import app.form4.validate
import app.strings.bk_2
import screen.BaseScreen
import navigation.Navigator2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.MapSelectionModel

/**
 * A [BaseScreen] for selecting one child from a set of eligible children.
 *
 * [formState] is seeded with the eligible children of the source's [Screen.Group] mapped to
 * their display names, plus an entry for [selectedUUID].
 *
 * @property actions Action sink for save and navigation.
 * @property source The relation UI state whose [Screen.Group] provides the eligible list.
 * @param selectedUUID UUID added to the options as an extra entry.
 * @param repository Repository queried with the selected child's UUID.
 */
class FormViewModel(
    val actions: FormActions,
    val source: CacheRecord.ActionUiState,
    selectedUUID: String,
    private val repository: FormRepository = FormRepository(),
    uriBuilder: RedirectUriBuilder,
) : BaseScreen(actions, uriBuilder) {

    override val label: String = bk_2.a(45860)

    /**
     * Throws ClassCastException unless source.screen is a Screen.Group. The selectedUUID entry is
     * added last, so it replaces any equal key and is labelled with the raw UUID.
     */
    val formState = MapSelectionModel(
        (source.screen as Screen.Group).eligibleChildren.associateWith(RelationSummary::displayName) +
                (RelationSummary(selectedUUID, null) to selectedUUID),
        null,
        validators = listOf(RequiredRule),
    )

    /**
     * Carries the chosen relationUUID, which is null when nothing is selected.
     */
    private val events = MutableSharedFlow<String?>()

    val uiState = events
        .flatMapConcat {
            // Each submission queries the repository with that UUID. Values are saved through
            // actions, and fetches run one at a time.
            repository.flow(it).catchErrors().logEvents().onValue {
                actions.saveSession(it)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    override fun onActive() {
        SelectChildScreen.trackInfoClick()
    }

    fun submitSelection() {
        // Invalid input neither tracks the click nor starts a fetch.
        if (formState.validateCurrent()) {
            SelectChildScreen.trackContinueClick()
            viewModelScope.launch { events.emit((formState.currentValue as RelationSummary?)?.relationUUID) }
        }
    }

    interface FormActions : BaseScreen.BaseHost, Navigator2, Subscriber
}
