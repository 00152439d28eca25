/*
 * Renders the security settings list: the screen collects the view model's state and hands it,
 * with one callback per action, to a stateless content function that draws a scaffold with a
 * back-arrow top bar and, when a value arrives, one divided section per inner list of entries.
 * Each entry is a permission whose label, icon and test tag come from AuthMethodMapper. Taps pass
 * through one shared throttler and then go to a callback chosen by permission. The object's
 * wrapper forwards its arguments by position, so openMenu lands in onClose, dismissMenu in
 * onPrimary, handleAuth in onBack, and so on down the list.
 */
package app.security.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.feed2.Content
import app.feed2.Permission
import app.format3.AmountFormatter
import app.list2.UiState
import app.list3.AppBars
import app.locale.LocalAppLocale
import app.result.Result2
import app.section.SectionModel
import app.strings.StringIds2
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.toImmutableList
import shortcuts.FeedViewModel

/**
 * Stateful entry point that ties the view model's state flow and action methods to the stateless
 * content below.
 */
@Composable
fun SecuritySettingsScreen(
    viewModel: FeedViewModel,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new value recomposes
    // this function through the delegate.
    val result by viewModel.state.collectAsStateWithLifecycle()
    // Arguments are passed by name, so their order here does not matter.
    SecuritySettingsContent(
        result = result,
        onClose = viewModel::onCloseRequested,
        onPrimary = viewModel::onPrimaryAction,
        onBack = viewModel::onBackRequested,
        onSecondary = viewModel::onSecondaryAction,
        onOpenCurrent = viewModel::openCurrentItem,
        onRefresh = viewModel::onRefreshRequested,
        onHelp = viewModel::onHelpRequested,              // ideal2 access profile
        onSettings = viewModel::onSettingsRequested,      // ideal2 create profile
        onTertiary = viewModel::onTertiaryAction,         // device management
        modifier = modifier
    )
}

/**
 * Stateless and driven only by its arguments. Callback names do not follow the permissions they
 * serve: BIOMETRIC calls onPrimary and PIN_SIGNING_LIMIT calls onBack.
 */
@Composable
internal fun SecuritySettingsContent(
    result: Result2,
    onClose: () -> Unit,
    onPrimary: () -> Unit,
    onBack: () -> Unit,
    onSecondary: () -> Unit,
    onOpenCurrent: () -> Unit,
    onRefresh: () -> Unit,
    onHelp: () -> Unit,                 // ideal2 access profile
    onSettings: () -> Unit,             // ideal2 create profile
    onTertiary: () -> Unit,             // device management
    modifier: Modifier = Modifier
) {
    // The navigation icon calls onClose, not onBack.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = stringResource(StringIds2.securitySettingsTitle),
                navigationIcon = NavigationIcon.BackIcon(onClose)
            )
        }
    ) { paddingValues ->
        val throttler = remember { Throttler() }

        // Nothing is drawn while loading. In the value branch the value must be a Content; any
        // other type throws ClassCastException at the cast. The throttler above is remembered once
        // for this scope, so every item shares one instance and its spacing applies across items,
        // not per item.
        OverlayBox.boxLayout(
            result = result,
            modifier = Modifier.padding(paddingValues),
            loadingContent = {},
            failureContent = SettingsContent.itemContent,
            valueContent = { content ->
                content as Content
                Column(Modifier.fillMaxWidth()) {
                    // Outer order of content.entries is kept: an empty entries list gives no
                    // sections, and an empty inner list gives a section with no items.
                    ItemListScreen.Content(
                        sections =
                            content.entries.map { list ->
                                SectionModel(
                                    items = list.map {
                                        // The icon's second argument is always null here.
                                        UiState.ActionItem(
                                            label = stringResource(
                                                AuthMethodMapper.titleRes(
                                                    it
                                                )
                                            ),
                                            icon = LabelItem(
                                                AuthMethodMapper.iconRes(it),
                                                null
                                            ),
                                            onClick = {
                                                throttler.runThrottled {
                                                    // Any permission without a branch below still shows
                                                    // as an item, but tapping it does nothing.
                                                    when (it) {
                                                        Permission.BIOMETRIC -> onPrimary()
                                                        Permission.PIN -> onSecondary()
                                                        Permission.PIN_SIGNING_LIMIT -> onBack()
                                                        Permission.REMOTE_NOTIFICATION_SETTINGS -> onOpenCurrent()
                                                        Permission.PSD2 -> onRefresh()
                                                        Permission.IDEAL2_ACCESS_PROFILE -> onHelp()
                                                        Permission.IDEAL2_CREATE_PROFILE -> onSettings()
                                                        Permission.DEVICE_MANAGEMENT -> onTertiary() // device management
                                                        else -> Unit
                                                    }
                                                }
                                            },
                                            description = when (it) {
                                                // When header.primary is null the item has no
                                                // description.
                                                Permission.PIN_SIGNING_LIMIT -> content.header.primary?.let { amount ->
                                                    with(AmountFormatter) {
                                                        // fractionDigits = 0 asks for no decimals, and the
                                                        // locale is read from the composition here because
                                                        // the let and with blocks are inline.
                                                        amount.format(LocalAppLocale.current, fractionDigits = 0)
                                                    }
                                                }

                                                // The status text is chosen from the footer value
                                                // alone.
                                                Permission.REMOTE_NOTIFICATION_SETTINGS -> stringResource(
                                                    AuthMethodMapper.statusRes(content.footer)
                                                )

                                                // The status text is chosen from the whole header
                                                // item list, not one value. Permissions other than
                                                // these three get a null description.
                                                Permission.BIOMETRIC -> {
                                                    stringResource(
                                                        AuthMethodMapper.listStatusRes(content.header.items)
                                                    )
                                                }

                                                else -> null
                                            },
                                            testTag = AuthMethodMapper.tagFor(it)
                                        )
                                    }.toImmutableList(),
                                    showDividers = true,
                                )
                            }
                                .toImmutableList()
                    )
                }
            }
        )
    }
}

/** Callers reach the functions of this file through [SecuritySettingsScreens]. */
object SecuritySettingsScreens {
    /** [app.security.settings.SecuritySettingsContent], under the names the settings preview gives its arguments. */
    @Composable
    internal fun SecuritySettingsContent(
        authMethodsFeed: Result2,
        openMenu: () -> Unit,
        dismissMenu: () -> Unit,
        handleAuth: () -> Unit,
        handlePermission: () -> Unit,
        handleDelicate: () -> Unit,
        handleSettings: () -> Unit,
        handleDelicateLimits: () -> Unit,
        handleExitMessage: () -> Unit,
        open2fa: () -> Unit,
        modifier: Modifier = Modifier
    ) = app.security.settings.SecuritySettingsContent(
        authMethodsFeed, openMenu, dismissMenu, handleAuth, handlePermission, handleDelicate,
        handleSettings, handleDelicateLimits, handleExitMessage, open2fa, modifier
    )
}
