/*
 * Shows the notification-toggle screen with the same structure as PrimaryDialogScreen. It binds a
 * ToggleNotificationsPresenter's four actions as lambdas and passes them to a private renderer,
 * which builds a scaffold with a top bar and a detail body. The renderer keeps no state of its
 * own, so every click goes straight back to the presenter through those lambdas.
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
import app.list3.BackButton
import app.onboarding2.ToggleNotificationsPresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailContent
import kotlinx.collections.immutable.persistentListOf

@Composable
fun SecondaryDialogScreen(
    presenter: ToggleNotificationsPresenter,
    modifier: Modifier = Modifier,
) {
    // Each reference is bound to this presenter instance. onInfoClicked reaches the renderer as
    // dismiss and becomes the top bar's single option, beside the back icon that calls navigate.
    renderDialogContent(
        navigate = presenter::navigate,
        dismiss = presenter::onInfoClicked,
        enableNotifications = presenter::enableNotifications,
        disableNotifications = presenter::disableNotifications,
        modifier = modifier
    )
}

@Composable
private fun renderDialogContent(
    navigate: () -> Unit,
    dismiss: () -> Unit,
    enableNotifications: () -> Unit,
    disableNotifications: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the scaffold's content padding reaches DetailContent, and the caller's modifier stays
    // on the scaffold. The body has no text, gives enable as the primary action and disable as the
    // secondary, and fixes busy to true. Unlike the confirm-phone screen, paired is false here.
    AppScaffold(
        modifier = modifier,
        topBar = @Composable {
            BackButton(
                navigationIcon = NavigationIcon.Back(navigate),
                actions = persistentListOf(ActionSpec.DefaultOption(dismiss))
            )
        },
    ) { contentPadding ->
        DetailContent(
            title = stringResource(StringIds2.toggleNotificationsTitle),
            body = null,
            primary = TaggedItem(
                stringResource(StringIds2.enableNotificationsLabel),
                StringLookup.a(39619),
                onClick = enableNotifications
            ),
            secondary = TaggedItem(
                stringResource(StringIds2.disableNotificationsLabel),
                StringLookup.a(39620),
                onClick = disableNotifications
            ),
            paired = false,
            busy = true,
            modifier = Modifier.padding(contentPadding)
        )
    }
}
