/*
 * Renders a login-method choice screen and routes each tap to a method on the given presenter. The
 * public composable turns presenter method references into plain callbacks and passes them to a
 * private layout. That layout fills a scaffold with a top bar holding a back icon and one action.
 * Its body holds two primary chips, a divider caption, one secondary chip and a closing action.
 * The top-bar action and the closing action share one callback, so both call onInfoClicked.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ChipSpec
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.AppBars
import app.onboarding2.LoginMethodPresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ResultScreens
import kotlinx.collections.immutable.persistentListOf

object AccountScreens {
    /**
     * Method references are passed rather than calls, so each presenter method runs only when its
     * control is tapped. The callback names do not follow the presenter's numbering:
     * onSecondaryPrimary goes to chooseThird and onSecondary goes to chooseSecond.
     */
    @Composable
    fun AccountScreen(presenter: LoginMethodPresenter, modifier: Modifier = Modifier) {
        AccountContent(
            onBack = presenter::navigate,
            onTertiary = presenter::onInfoClicked,
            onPrimary = presenter::chooseFirst,
            onSecondaryPrimary = presenter::chooseThird,
            onSecondary = presenter::chooseSecond,
            modifier = modifier,
        )
    }

    /**
     * This layout takes only lambdas and no presenter, so it can be rendered with any callbacks.
     * Each chip's tag comes from StringLookup by its own fixed index.
     */
    @Composable
    private fun AccountContent(
        onBack: () -> Unit,
        onTertiary: () -> Unit,
        onPrimary: () -> Unit,
        onSecondaryPrimary: () -> Unit,
        onSecondary: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The padding that the scaffold hands to content is applied to the result screen, which
        // keeps the body clear of the top bar. The closing action has no tag, unlike the three
        // chips.
        AppScaffold(
            modifier = modifier,

            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onBack),
                    actions = persistentListOf(ActionSpec.DefaultOption(onTertiary)),
                )
            },
            content = { padding ->
                ResultScreens.showScreen(
                    modifier = Modifier.padding(padding),
                    title = stringResource(StringIds2.loginMethodTitle),
                    primaryButtons = persistentListOf(
                        ChipSpec(
                            variant = ChipSpec.ChipVariant.Primary,
                            item = TaggedItem(
                                label = stringResource(StringIds2.loginMethodFirstChoice),
                                tag = StringLookup.decode(378),
                                onClick = onPrimary,
                            ),
                        ),
                        ChipSpec(
                            variant = ChipSpec.ChipVariant.Primary,
                            item = TaggedItem(
                                label = stringResource(StringIds2.loginMethodThirdChoice),
                                tag = StringLookup.decode(379),
                                onClick = onSecondaryPrimary,
                            ),
                        ),
                    ),
                    dividerText = stringResource(StringIds2.loginMethodOtherChoices),
                    secondaryButtons = persistentListOf(
                        ChipSpec(
                            variant = ChipSpec.ChipVariant.Secondary,
                            item = TaggedItem(
                                label = stringResource(StringIds2.loginMethodSecondChoice),
                                tag = StringLookup.decode(380),
                                onClick = onSecondary,
                            ),
                        ),
                    ),
                    action = TaggedItem(
                        label = stringResource(StringIds2.loginMethodFourthChoice),
                        onClick = onTertiary,
                    ),
                )
            },
        )
    }
}

/** [AccountScreens.AccountScreen], under the name that its callers use. */
@Composable
fun AccountScreen(
    presenter: LoginMethodPresenter,
    modifier: Modifier = Modifier,
) = AccountScreens.AccountScreen(presenter = presenter, modifier = modifier)
