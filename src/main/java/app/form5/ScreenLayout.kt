/*
 * Renders a detail screen with a title and two action buttons for an AmountEntryPresenter. The
 * public function passes the presenter's navigator state and four callbacks to a private layout.
 * That layout wires the callbacks into the top bar and the two buttons. The title switches to its
 * named format when the screen reference carries a child name.
 */
package app.form5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.Screen
import app.consent.state
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailScreen
import app.viewmodel10.AmountEntryPresenter
import kotlinx.collections.immutable.persistentListOf

object ScreenLayout {

    @Composable
    fun screen(
        k: AmountEntryPresenter,
        modifier: Modifier = Modifier,
    ) {
        // Order is positional and matters: onInfo drives the back icon, onBack the top-bar action,
        // onConfirm the primary button and onContinue the secondary one.
        layoutScreen(
            k.navigator,
            k::onInfo,
            k::onBack,
            k::onConfirm,
            k::onContinue,
            modifier,
        )
    }

    /**
     * Builds the screen only from the navigator state and callbacks; neither TaggedItem sets a
     * state, so both buttons use TaggedItem's default state.
     */
    @Composable
    private fun layoutScreen(
        k: app.consent.CacheRecord.ActionUiState,

        onNavigate: () -> Unit,
        onActionClick: () -> Unit,

        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        AppScaffold(
            modifier,
            topBar = {
                AppBars.showCenteredTitleBar(
                    k.progress,
                    navigationIcon = NavigationIcon.BackIcon(onNavigate),
                    actions = persistentListOf(
                        ActionSpec.DefaultOption(onActionClick),
                    ),
                )
            },
            content = { paddingValues ->
                val reference = k.action as Screen.Reference
                val title = reference.childName?.let {
                    // k.action must be a Screen.Reference or the cast above throws
                    // ClassCastException; a null childName selects the detail title without a
                    // name.
                    stringResource(StringIds2.detailTitleWithName, it)
                }
                    ?: stringResource(StringIds2.detailTitle)
                val primaryItem =
                    TaggedItem(
                        name = stringResource(StringIds2.primaryActionLabel),
                        testTag = StringLookup.a(53912),
                        content = onPrimary,
                    )

                val secondaryItem =
                    TaggedItem(
                        name = stringResource(StringIds2.secondaryActionLabel),
                        testTag = StringLookup.a(53913),
                        content = onSecondary,
                    )
                DetailScreen.DetailContent(
                    title = title,
                    null,
                    primary = primaryItem,
                    secondary = secondaryItem,
                    false,
                    false,
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }
}
