/*
 * Shows a FeedbackViewModel's Feedback items as a list of ids inside AppScaffold. ItemListScreen
 * only deals in ids. When a row is picked, SelectionList maps the chosen id back to its Feedback
 * item and hands it to showFeedback, along with the Context.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account2.FeedbackViewModel
import app.composables.AppScaffold
import app.questionnaire.Feedback
import app.strings.StringLookup
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SelectionScreen(viewModel: FeedbackViewModel, modifier: Modifier = Modifier) {
    SelectionList(
        viewModel::goBack, viewModel.title, viewModel.subtitle,
        viewModel.items, viewModel::showFeedback, viewModel.hasAnswer,
        modifier
    )
}


@Composable
fun SelectionList(
    onBack: () -> Unit, title: String?, subtitle: String?, items: ImmutableList<Feedback>,
    onSelect: (Context, Feedback) -> Unit, hasAnswer: Boolean, modifier: Modifier = Modifier
) {
    AppScaffold(modifier) { padding ->
        val ids = items.map(Feedback::id).toImmutableList()
        // If two items share an id, find returns the first, so the later one can never be
        // selected. The tag is looked-up string 40622 when hasAnswer is true and 40623 otherwise.
        ItemListScreen(
            onBack, title, subtitle, ids, { ctx, id ->
                // Only forward selections that match a known item
                items.find { it.id == id }?.let { onSelect(ctx, it) }
            }, hasAnswer, false, modifier = Modifier.padding(padding),
            tag = if (hasAnswer) StringLookup.get(40622) else StringLookup.get(40623)
        )
    }
}
