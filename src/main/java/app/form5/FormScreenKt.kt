/*
 * Renders a form screen from a view model's data. FormScreen collects the item flow and the
 * enabled flag, then passes their current values into FormContentImpl with the repository state
 * and callbacks that forward to view model methods. FormContentImpl builds a scaffold with a
 * centered title bar and derives the heading from the screen reference. It turns each item into a
 * two-field group and shows the groups in a GroupedList with three action items. Data moves down
 * into the composables, and user events return only through the passed lambdas.
 */
package app.form5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.list3.AppBars
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.filter3.MaxLengthFilter
import app.inputfield.BaseField
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.items.ItemSlot
import app.strings.Icons
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.GroupedList
import app.validation.Rule
import app.viewmodel10.StatefulViewModel
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Entry point bound to a StatefulViewModel; it holds no UI logic of its own beyond reading the
 * view model's state and wiring its methods to callbacks.
 */
@Composable
fun FormScreen(viewModel: StatefulViewModel, modifier: Modifier = Modifier) {
    val source = viewModel.source
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // list re-renders with the latest emitted items.
    val collectAsStateWithLifecycle = source.itemFlow().collectAsStateWithLifecycle()
    val stateFlow = viewModel.state
    // The collected boolean ends up deciding whether the primary action is enabled.
    val collectAsStateWithLifecycle2 = stateFlow.collectAsStateWithLifecycle()
    // Passed as the ActionUiState that supplies the title and the screen reference.
    val actionUiState = viewModel.repository
    // Arguments are positional, so their order must match FormContentImpl's parameters; swapping
    // the two Int lambdas would route selectIndex and updateIndex to the wrong events.
    FormContentImpl(
        actionUiState,
        collectAsStateWithLifecycle.value,
        { viewModel.refresh() },
        { viewModel.clear() },
        { index -> viewModel.selectIndex(index) },
        { viewModel.submit() },
        { index -> viewModel.updateIndex(index) },
        { viewModel.retry() },
        collectAsStateWithLifecycle2.value,
        modifier)
}

/**
 * Stateless body: everything it shows comes from its parameters, and every interaction is reported
 * through the callbacks.
 */
@Composable
private fun FormContentImpl(
    state: ActionUiState,
    items: PersistentList<ItemSlot>,
    onRefresh: () -> Unit,
    onClear: () -> Unit,
    onSelectIndex: (Int) -> Unit,
    onSubmit: () -> Unit,
    onUpdateIndex: (Int) -> Unit,
    onRetry: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The back icon calls onRefresh and the single default option calls onClear.
    AppScaffold(
        modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                state.title,
                navigationIcon = NavigationIcon.BackIcon(onRefresh),
                actions = persistentListOf(ActionSpec.DefaultOption(onClear)))
        }) { innerPadding ->
        val reference = state.reference
        // state.reference must be a Screen.Reference; any other type makes this cast throw a
        // ClassCastException during composition.
        val formReference = reference as Screen.Reference
        val subjectName = formReference.childName
        val noChildError = StringIds2.titleDefault
        // With no child name the default title is used; otherwise the name is formatted into the
        // titleForName string.
        val string = if (subjectName == null) {
            stringResource(noChildError)
        } else {
            stringResource(StringIds2.titleForName, subjectName)
        }
        // Each item becomes a group of two fields
        val groups =
            items.mapIndexed { i, d ->
                persistentListOf<BaseField>(
                    ButtonField(
                        name = stringResource(StringIds2.firstFieldLabel),
                        definition = d.message,
                        choices = persistentMapOf(
                            Rule.AmountErrorCode.REQUIRED_FIELD to
                                stringResource(
                                    StringIds2.requiredFieldError,
                                    stringResource(StringIds2.firstFieldLabel))),
                        suffix = LabelItem(Icons.fieldIcon, null),
                        testTag = StringLookup.decode(37182) + i,
                        onClick = remember(onSelectIndex, i) { { onSelectIndex(i) } }),
                    BaseTextField(
                        name = stringResource(StringIds2.secondFieldLabel),
                        definition = d.field,
                        choices = persistentMapOf(
                            Rule.AmountErrorCode.REQUIRED_FIELD to
                                stringResource(
                                    StringIds2.requiredFieldError,
                                    stringResource(StringIds2.secondFieldLabel)),
                            Rule.AmountErrorCode.WRONG_FORMAT to
                                stringResource(
                                    StringIds2.wrongFormatError,
                                    stringResource(StringIds2.secondFieldLabel))),
                        validators = listOf(
                            MaxLengthFilter(integerResource(IntResIds.maxFieldLength))),
                        testTag = StringLookup.decode(37183) + i))
            }
                .toPersistentList()
        // groups holds one entry per item in the same order, each with test tags ending in the
        // item index, so index 2 gets suffix "2". The primary item runs onRetry and is ENABLED
        // only when enabled is true. The add item runs onSubmit. innerPadding keeps the list clear
        // of the top bar.
        GroupedList(
            title = string,
            groups = groups,
            addItem = TaggedItem(
                stringResource(StringIds2.secondaryActionLabel), onClick = onSubmit),
            moreItem = TaggedItem(
                stringResource(StringIds2.tertiaryActionLabel), onClick = {}),
            primaryItem = TaggedItem(
                stringResource(StringIds2.primaryActionLabel),
                StringLookup.decode(37184),
                if (enabled) ItemState.ENABLED else ItemState.DISABLED,
                onRetry),
            addLimit = integerResource(IntResIds.groupLimit),
            modifier = Modifier.padding(innerPadding),
            onItemClick = onUpdateIndex)
    }
}
