/*
 * Binds a ToggleOptionPresenter to a screen with a back-navigating top bar, one action button and
 * two buttons in a DetailContent body. AuthScreen only maps presenter methods to callbacks, while
 * AuthContent owns the layout and never reads presenter state. Each click therefore goes straight
 * to the presenter.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.onboarding2.ToggleOptionPresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailContent
import kotlinx.collections.immutable.persistentListOf

@Composable
fun AuthScreen(presenter: ToggleOptionPresenter, modifier: Modifier = Modifier) {
    AuthContent(
        onBack = presenter::navigate,
        onConfirm = presenter::onInfoClicked,
        onPrimary = presenter::enableToggle,
        onSecondary = presenter::disableToggle,
        modifier = modifier,
    )
}

@Composable
private fun AuthContent(
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold's inner padding is passed to DetailContent so the body sits below the top bar.
    // The primary button ends in enableToggle and the secondary in disableToggle.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onConfirm)),
            )
        },
    ) { padding ->
        DetailContent(
            title = stringResource(StringIds2.choose_method),
            body = null,
            primary = TaggedItem(stringResource(StringIds2.show), StringLookup[49976], onClick = onPrimary),
            secondary = TaggedItem(stringResource(StringIds2.print), StringLookup[49977], onClick = onSecondary),
            false,
            true,
            modifier = Modifier.padding(padding),
        )
    }
}
