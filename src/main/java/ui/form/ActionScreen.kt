/*
 * Renders a confirmation screen for the registration held by a ConfirmViewModel, passing the view
 * model's methods down as plain callbacks so the private renderer depends only on lambdas and the
 * Registration value. The renderer puts a back icon in the top bar and, below it, lists the
 * registration's tags and primary address lines with a confirm action.
 */
package ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account7.ConfirmViewModel
import app.approval.Registration
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ScrollableScreen
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.TextItemList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun showScreen(viewModel: ConfirmViewModel, modifier: Modifier = Modifier) {
    // The back icon is wired to navigateToNext, so leaving this screen goes through the view
    // model's forward-navigation method.
    renderScreen(viewModel::navigateToNext, viewModel::confirm, viewModel.registration(), modifier)
}


@Composable
private fun renderScreen(
    onBack: () -> Unit, onConfirm: () -> Unit, registration: Registration?,
    modifier: Modifier = Modifier
) = AppScaffold(modifier, topBar = {
    AppBars.showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onBack))
}) { values ->
    when (registration) {
        // Without a registration only a placeholder screen is shown
        null -> ScrollableScreen.showScrollable(StringLookup.invoke(46395))
        else -> TextItemList(
            stringResource(id=StringIds2.listTitle), registration.tags.toImmutableList(),
            TaggedItem(stringResource(StringIds2.actionLabel), StringLookup.invoke(46394), content = onConfirm),
            registration.primaryAddress.addressLines.toImmutableList(), Modifier.padding(values)
        )
    }
}
