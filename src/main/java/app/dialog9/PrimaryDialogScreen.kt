/*
 * Shows the phone-confirmation screen. It binds a ConfirmPhonePresenter's four actions as lambdas
 * and hands them to a private renderer, which builds a scaffold with a top bar and a detail body.
 * The public composable only adapts the presenter, so the renderer holds no state and depends on
 * no presenter type.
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
import app.onboarding2.ConfirmPhonePresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailContent
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PrimaryDialogScreen(
    presenter: ConfirmPhonePresenter,
    modifier: Modifier = Modifier,
) {
    // Each bound method reference calls into this presenter instance when clicked. onInfoClicked
    // is passed under the name dismiss and drives the top-bar option.
    renderDialogContent(
        navigate = presenter::navigate,
        dismiss = presenter::onInfoClicked,
        resendCode = presenter::resendCode,
        confirmCode = presenter::confirmCode,
        modifier = modifier
    )
}

@Composable
private fun renderDialogContent(
    navigate: () -> Unit,
    dismiss: () -> Unit,
    resendCode: () -> Unit,
    confirmCode: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the scaffold, while DetailContent gets only the scaffold's
    // content padding. The body has no text, offers resend as the primary action and confirm as
    // the secondary, and fixes paired and busy to true.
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
            title = stringResource(StringIds2.confirmPhoneTitle),
            body = null,
            primary = TaggedItem(
                stringResource(StringIds2.resendCodeLabel),
                StringLookup.a(15216),
                onClick = resendCode
            ),
            secondary = TaggedItem(
                stringResource(StringIds2.confirmCodeLabel),
                StringLookup.a(15217),
                onClick = confirmCode
            ),
            paired = true,
            busy = true,
            modifier = Modifier.padding(contentPadding)
        )
    }
}
