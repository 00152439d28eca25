package app.security.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.error.ErrorScreens2
import app.feed2.Content
import app.feed2.Permission
import app.finance.Code
import app.finance.CurrencyAmount
import footer.Footer
import app.mode.LoginState
import app.profile.ProfileSnapshot
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup

/**
 * Composable lambdas of the settings screen.
 */
object SettingsContent {
    /**
     * Displays an error message for a failed state, with an action that restarts it.
     */
    val itemContent: @Composable (Result2.Failure) -> Unit = { item ->
        ErrorScreens2.MessageContent(
            message = stringResource(StringIds2.errorDescription),
            details = null,
            action = TaggedItem(
                name = stringResource(StringIds2.errorAction),
                testTag = StringLookup.decode(51705),
                content = { item.meta?.restart() }
            )
        )
    }

    /**
     * Displays [SecuritySettingsScreens.SecuritySettingsContent] with sample data.
     */
    val previewContent: @Composable () -> Unit = {
        SecuritySettingsScreens.SecuritySettingsContent(
            authMethodsFeed = Result2.Loading2(
                data = Content(
                    header = ProfileSnapshot(
                        available = true,
                        primary = CurrencyAmount(Code.Primary, 123.45),
                        items = LoginState.defaults(),
                        status = ProfileSnapshot.ProfileState.HAS_PROFILE
                    ),
                    footer = Footer(true, true),
                    entries = listOf(
                        listOf(Permission.BIOMETRIC, Permission.PIN_SIGNING_LIMIT),
                        listOf(Permission.PIN),
                        listOf(Permission.REMOTE_NOTIFICATION_SETTINGS),
                        listOf(Permission.PSD2),
                        listOf(Permission.IDEAL2_ACCESS_PROFILE),
                        listOf(Permission.DEVICE_MANAGEMENT)
                    )
                )
            ),
            openMenu = {},
            dismissMenu = {},
            handleAuth = {},
            handlePermission = {},
            handleDelicate = {},
            handleSettings = {},
            handleDelicateLimits = {},
            handleExitMessage = {},
            open2fa = {}
        )
    }
}
