/*
 * Shows a selectable list of entries from ConfirmViewModel, with a confirm button and a back
 * action. ListScreen collects the view model's state and passes it to ListContent, along with the
 * draft field and the confirm and cancel callbacks. There, boxOverlay takes the result, and when
 * it supplies a list, each LabeledValue becomes a LabeledItem. Each item's visible label joins the
 * title with the number grouped in fours. Its accessibility text joins the title with the
 * normalized number.
 */
package app.cache.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.boxOverlay
import app.form4.ListField
import app.payments.LabeledValue
import app.format3.CaseNormalizer
import app.format3.CardNumberGrouper
import app.list3.showTopAppBar
import app.result.Result2
import app.signing.ConfirmViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.LabeledItem
import app.ui4.SelectionScreen
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ListScreen(viewModel: ConfirmViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value here makes the screen recompose whenever a new result is emitted.
    ListContent(
        viewModel.state.collectAsStateWithLifecycle().value,
        viewModel.draft,
        viewModel::confirm,
        viewModel::cancel,
        modifier
    )
}

@Composable
private fun ListContent(
    result: Result2,
    draft: ListField,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold's inner padding goes to boxOverlay, so both the list and its overlay sit below
    // the top bar.
    AppScaffold(
        modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onCancel),
            )
        },
    )
    { values ->
        boxOverlay(
            result = result,
            modifier = Modifier.padding(values),
            onRetry = IgnoreAction
        ) { list ->
            SelectionScreen(
                title = stringResource(StringIds2.gw),
                button = TaggedItem(
                    name = stringResource(StringIds2.FA),
                    testTag = StringLookup.get(30830),
                    content = onConfirm
                ),
                options = (list as List<LabeledValue>).map { entry ->
                    val groupedNumber = CardNumberGrouper.groupInFours(entry.number)
                    // Both strings are derived from the same entry.number, so the shown form and
                    // the spoken form of an entry describe the same number.
                    val normalizedNumber = CaseNormalizer.TextFormatter.normalizeText(entry.number)
                    // The visible text shows the grouped number, the semantics text the normalized one
                    LabeledItem(
                        entry.name,
                        entry.title + StringLookup.get(30831) + groupedNumber
                    ) {
                        // Setting text in this block replaces what accessibility services announce
                        // for the item, without changing what is drawn.
                        text = AnnotatedString(
                            text = entry.title + StringLookup.get(13573) + normalizedNumber
                        )
                    }
                }.toImmutableList(),
                field = draft,
            )
        }
    }
}
