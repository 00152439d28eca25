/*
 * Builds a two-choice screen whose taps all end up on a ColorPickerPresenter. actionScreen turns
 * presenter methods into plain callbacks, and the private showDialog lays those out in an
 * AppScaffold with a top bar and a showScreen body, so the layout never holds the presenter.
 * ColorPickerScreen only forwards to actionScreen.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ChipSpec
import app.button.ChipSpec.ChipVariant
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.onboarding2.ColorPickerPresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.showScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun actionScreen(
    presenter: ColorPickerPresenter,
    modifier: Modifier = Modifier
) {
    // navigate backs the back icon, and pickGreen and pickBlue back the first and second primary
    // chips. onInfoClicked is passed as onCancel, which showDialog wires to three controls at
    // once.
    showDialog(
        onBack = presenter::navigate,
        onCancel = presenter::onInfoClicked,
        onConfirm = presenter::pickGreen,
        onAction = presenter::pickBlue,
        modifier = modifier
    )
}

/**
 * Holds no state, so any change to what a tap does belongs in the caller's lambdas, not here.
 */
@Composable
private fun showDialog(
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // innerPadding from the scaffold is applied to showScreen so the body starts below the top
    // bar. Only the two primary chips get test tags. The top-bar option, the secondary chip and
    // the dismiss action all call the same onCancel.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onClick = onCancel)
                )
            )
        }
    ) { innerPadding ->
        showScreen(
            modifier = Modifier.padding(innerPadding),
            title = stringResource(StringIds2.actionScreenTitle),
            primaryButtons = persistentListOf(
                ChipSpec(
                    ChipVariant.Primary, TaggedItem(
                        name = stringResource(StringIds2.actionScreenFirstOption),
                        testTag = StringLookup.a(46398),
                        content = onConfirm
                    )
                ),
                ChipSpec(
                    ChipVariant.Primary, TaggedItem(
                        name = stringResource(StringIds2.actionScreenSecondOption),
                        testTag = StringLookup.a(46399),
                        content = onAction
                    )
                )
            ),
            subtitle = stringResource(StringIds2.actionScreenSubtitle),
            secondaryButtons = persistentListOf(
                ChipSpec(
                    ChipVariant.Secondary, TaggedItem(
                        name = stringResource(StringIds2.actionScreenSecondaryOption),
                        content = onCancel
                    )
                )
            ),
            action = TaggedItem(
                name = stringResource(StringIds2.actionScreenDismiss),
                content = onCancel
            )
        )
    }
}

/** [app.dialog9.actionScreen], under the name that its callers use. */
@Composable
fun ColorPickerScreen(
    viewModel: ColorPickerPresenter,
    modifier: Modifier = Modifier,
) = app.dialog9.actionScreen(presenter = viewModel, modifier = modifier)
