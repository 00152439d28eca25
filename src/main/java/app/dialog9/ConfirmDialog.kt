/*
 * Builds a welcome screen: a scaffold whose top bar holds a back action and whose content is a
 * scrollable detail screen with a title, description, image option and one primary button.
 * ConfirmDialog binds the presenter's onDismiss and onStartClicked as plain lambdas, so the
 * private body never sees the presenter. The back action calls onDismiss and the primary button
 * calls onStartClicked. WelcomeScreen forwards its arguments unchanged.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.AppBars
import app.onboarding2.WelcomeViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MediaComposables
import app.ui4.Option
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ConfirmDialog(presenter: WelcomeViewModel, modifier: Modifier = Modifier) {
    // Bound method references are resolved against this presenter instance when the call runs.
    ConfirmBody(presenter::onDismiss, presenter::onStartClicked, modifier)
}

@Composable
private fun ConfirmBody(onDismiss: () -> Unit, onStart: () -> Unit, modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the scaffold itself, not on the inner detail screen.
    AppScaffold(
        modifier,
        topBar = {
            AppBars.showTopAppBar(
                actions = persistentListOf(ActionSpec.Back(onDismiss))
            )
        }
    ) {
        // Modifier.padding(it) applies the padding value the scaffold passes to its content
        // lambda.
        MediaComposables.ScrollableDetailScreen(
            heading = stringResource(StringIds2.welcomeTitle),
            primary = TaggedItem(
                stringResource(StringIds2.welcomeStart),
                StringLookup.get(21546)
            ) {

                // The click only forwards to onStart, so what starting does is decided by the
                // presenter.
                onStart()

            },
            true,
            modifier = Modifier.padding(it),
            body = stringResource(StringIds2.welcomeDescription),
            option = Option.Numbered(Icons.welcomeImage)
        )
    }
}

/** [app.dialog9.ConfirmDialog], under the name that its callers use. */
@Composable
fun WelcomeScreen(
    viewModel: WelcomeViewModel,
    modifier: Modifier = Modifier,
) = app.dialog9.ConfirmDialog(presenter = viewModel, modifier = modifier)
