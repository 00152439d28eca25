/*
 * Renders a setup choice page in Compose: a top bar with back and one option action, then a
 * scrolling, centered column with an optional illustration, a headline, up to five tagged action
 * buttons, a divider and a footer text button. Screen takes two flags and seven callbacks from
 * AccountSetupPresenter and hands them to the private Scaffold, which only lays out widgets and
 * calls those callbacks on click. allowBack swaps the illustration for a subtitle and adds a
 * second primary button. allowSkip adds a third loading button.
 */
package app.dialog9

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.ActionButtons
import app.button.AlignedTextButton
import app.button.ButtonStyle
import app.button.LoadingButton
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.onboarding2.AccountSetupPresenter
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import ui.divider.DividedTextComponents
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds no state of its own. Every click goes straight to a presenter method reference, and
 * allowSkip and allowBack are read each time this composable runs.
 */
@Composable
fun Screen(presenter: AccountSetupPresenter, modifier: Modifier = Modifier) {
    // The arguments are positional, so their order must match Scaffold's parameter list. navigate
    // becomes onBack, onInfoClicked becomes onSkip, and confirmFifth comes before confirmFirst.
    // Six of the callbacks share the type () -> Unit and allowSkip and allowBack are both Boolean,
    // so swapping either side compiles yet silently rewires buttons or flags.
    Scaffold(
        presenter::navigate,
        presenter::onInfoClicked,
        presenter::confirmFifth,
        presenter::confirmFirst,
        presenter::confirmSecond,
        presenter::confirmThird,
        presenter::confirmFourth,
        presenter.allowSkip,
        presenter.allowBack,
        modifier,
    )
}

/**
 * The callback names do not follow on-screen order. The top primary button calls onConfirmThird,
 * the optional second button calls onConfirmFourth, and the loading buttons, from top to bottom,
 * call onConfirmFirst, onConfirmFifth and onConfirmSecond.
 */
@Composable
private fun Scaffold(
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onConfirmFifth: () -> Unit,
    onConfirmFirst: () -> Unit,
    onConfirmSecond: () -> Unit,
    onConfirmThird: () -> Unit,
    onConfirmFourth: () -> Unit,
    allowSkip: Boolean,
    allowBack: Boolean,
    modifier: Modifier,
) {
    // onSkip is wired twice, to the top bar option action and to the footer text button, so both
    // run the same presenter method.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onSkip),
                ),
            )
        },
    ) { paddingValues ->
        LayoutComponents.ResponsiveContainer(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // Scrolling is applied before the horizontal padding, so the 24 dp side inset lies
            // inside the scrollable area.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Top Illustration
                if (!allowBack) {
                    // The spacer and the 200 dp illustration appear only when allowBack is false;
                    // in that case the headline uses the plain title and no subtitle.
                    SpacerSizes.spacer2()
                    Image(
                        painter = painterResource(Icons.illustration),
                        contentDescription = null,
                        modifier = Modifier.size(200.dp),
                    )
                }

                // This spacer is drawn in both modes, so when the illustration is hidden the
                // headline still keeps a top gap.
                SpacerSizes.spacer1()

                // Headline + Secondary Text
                TextBlock(
                    title = if (allowBack) stringResource(StringIds2.titleWithBack) else stringResource(StringIds2.title),
                    subtitle = if (allowBack) stringResource(StringIds2.subtitleWithBack) else null,
                    modifier = Modifier
                        .padding(bottom = AppDimensions.sizeDp32)
                        .fillMaxWidth(1f),
                    centered = true,
                )

                // First Button
                ActionButtons.ActionButton(
                    item = TaggedItem(
                        label = stringResource(StringIds2.primaryAction),
                        tag = StringLookup.lookup(39954),
                        onClick = onConfirmThird,
                    ),
                    size = ButtonStyle.LargeFullWidth,
                )

                // With allowBack true the page shows two primary buttons, driving onConfirmThird
                // and onConfirmFourth; with it false only the first is shown.
                if (allowBack) {
                    ActionButtons.ActionButton(
                        item = TaggedItem(
                            label = stringResource(StringIds2.secondaryAction),
                            tag = StringLookup.lookup(39955),
                            onClick = onConfirmFourth,
                        ),
                        modifier = Modifier.padding(top = AppDimensions.sizeDp8),
                        size = ButtonStyle.LargeFullWidth,
                    )
                }

                // Divider
                DividedTextComponents.DividedText(
                    text = stringResource(StringIds2.dividerLabel),
                    modifier = Modifier.padding(vertical = AppDimensions.sizeDp32),
                )

                // The options below the divider use LoadingButton rather than ActionButton; each
                // carries its own lookup tag and an 8 dp bottom gap.
                LoadingButton(
                    item = TaggedItem(
                        label = stringResource(StringIds2.firstOption),
                        tag = StringLookup.lookup(39956),
                        onClick = onConfirmFirst,
                    ),
                    modifier = Modifier.padding(bottom = AppDimensions.sizeDp8),
                    size = ButtonStyle.LargeFullWidth,
                )

                LoadingButton(
                    item = TaggedItem(
                        label = stringResource(StringIds2.secondOption),
                        tag = StringLookup.lookup(39957),
                        onClick = onConfirmFifth,
                    ),
                    modifier = Modifier.padding(bottom = AppDimensions.sizeDp8),
                    size = ButtonStyle.LargeFullWidth,
                )

                // When allowSkip is true three loading buttons appear, and when false only two.
                // This last one has no bottom padding because the weighted spacer follows it.
                if (allowSkip) {
                    LoadingButton(
                        item = TaggedItem(
                            label = stringResource(StringIds2.thirdOption),
                            tag = StringLookup.lookup(39958),
                            onClick = onConfirmSecond,
                        ),
                        size = ButtonStyle.LargeFullWidth,
                    )
                }

                // The weight of 1f gives this spacer whatever vertical space is left in the
                // Column, which pushes the footer button down toward the bottom.
                Spacer(
                    modifier = Modifier.weight(
                        weight = 1f,
                    ),
                )

                // Footer Text Button
                AlignedTextButton.ShowTextButton(
                    item = TaggedItem(
                        label = stringResource(StringIds2.footerAction),
                        onClick = onSkip,
                    ),
                    modifier = Modifier.padding(
                        top = AppDimensions.sizeDp16,
                        bottom = AppDimensions.sizeDp48,
                    ),
                )
            }
        }
    }
}
