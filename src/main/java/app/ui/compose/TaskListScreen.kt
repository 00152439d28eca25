/*
 * Renders a scrollable step-list screen from a session record: a header image, an HTML message,
 * one row per step styled by its status, and a primary button at the bottom. TaskListRoute reads
 * the session, the instruction and a lifecycle-aware state value from the view model, then passes
 * them with the view model's callbacks into TaskListContent. TaskListContent keeps no state of its
 * own apart from the scroll position. Taps on a step button go back through onChoiceSelected to
 * the view model as an event, and the bottom button calls onPrimaryAction. While the collected
 * state is non-null, its text replaces every step button.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.list3.showTopAppBar
import app.button.ActionButtons
import app.button.AlignedTextButton
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.instruction.Instruction
import app.consent.CacheRecord
import app.consent.ChoicePrompt.Step as Choice
import app.consent.ChoicePrompt.Steps as Choices
import app.strings.Icons
import app.strings.StringIds
import app.strings.bk_2
import app.ui.layout.ResponsiveContainer
import app.icons.spacer1
import app.icons.spacer2
import app.icons.spacer3
import app.icons.spacer4
import app.icons.spacer7
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.viewmodels.AccessCodeScreen
import kotlinx.collections.immutable.persistentListOf

/**
 * Stateless layout: every value and callback comes from the caller, so it can be previewed or
 * tested with plain arguments. info.prompt must be a ChoicePrompt.Steps, because the body casts it
 * without a check and any other prompt type throws ClassCastException during composition.
 */
@Composable
fun TaskListContent(
    info: CacheRecord.SessionInfo,
    onPrimaryAction: () -> Unit,
    onBack: () -> Unit,
    onChoiceSelected: (Choice) -> Unit,
    instruction: Instruction,
    modifier: Modifier = Modifier,
    footer: String? = null) {
    // The only top-bar action is the default option, which is wired to onBack.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                actions = persistentListOf(ActionSpec.DefaultOption(onBack))
            )
        },
    ) { paddingValues ->
        ResponsiveContainer(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The outer column scrolls, so a long message or many steps stay reachable on short
            // screens. The 24 dp side padding applies to everything inside it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                spacer4()
                Image(
                    painter = painterResource(Icons.header),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimensions.sizeDp64Wide)
                )

                spacer1()

                // isHtml is set, so mainMessage is handed to TextBlock as markup rather than as
                // plain text.
                TextBlock(text = info.mainMessage, isHtml = true)

                spacer1()

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // An empty step list draws no rows and no dividers, and the screen still shows
                    // the message and the bottom button.
                    val choices = (info.prompt as Choices).choices
                    choices.forEachIndexed { index, choice ->
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Only steps that have not started use normal weight. In-progress and
                            // completed steps are both bold, so the icon is what sets completed
                            // apart.
                            val weight = when (choice.status) {
                                Choices.StepStatus.IN_PROGRESS -> FontWeight.Bold
                                Choices.StepStatus.NOT_YET_STARTED -> FontWeight.Normal
                                Choices.StepStatus.COMPLETED -> FontWeight.Bold
                            }
                            // Completed steps get a 24 by 24 check image. Every other status gets
                            // spacer2 in that slot instead.
                            if (choice.status == Choices.StepStatus.COMPLETED) {
                                Image(
                                    modifier = Modifier
                                        .width(AppDimensions.sizeDp24)
                                        .height(AppDimensions.sizeDp24),
                                    painter = painterResource(Icons.completed),
                                    contentDescription = null
                                )
                            } else {
                                spacer2()
                            }
                            spacer7()
                            Column(
                                modifier = Modifier.padding(end = AppDimensions.sizeDp32),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A step gets a button only when both buttonTarget and buttonLabel
                                // are set. If either one is null, the step falls through to the
                                // plain text branch below.
                                if (choice.buttonTarget != null && choice.buttonLabel != null) {
                                    Text(
                                        text = choice.text,
                                        modifier = Modifier.fillMaxWidth(),
                                        style = AppTheme.typography.bodyText.copy(fontWeight = weight)
                                    )
                                    spacer2()
                                    // A footer text, when present, replaces the choice button.
                                    if (footer != null) {
                                        Text(footer)
                                    } else {
                                        // The click hands the whole step to onChoiceSelected. The
                                        // route then decides what to do with it, and only steps
                                        // with a non-null action reach the view model.
                                        AlignedTextButton.ShowTextButton(
                                            item = TaggedItem(
                                                tag = requireNotNull(choice.buttonLabel) { bk_2.a(24023) },
                                                onClick = {
                                                    onChoiceSelected(choice)
                                                }
                                            ),
                                            modifier = Modifier.testTag(bk_2.a(24022))
                                        )
                                    }
                                } else {
                                    // Same styled text as the button branch, with no spacer or
                                    // button under it.
                                    Text(
                                        text = choice.text,
                                        modifier = Modifier.fillMaxWidth(),
                                        style = AppTheme.typography.bodyText.copy(fontWeight = weight)
                                    )
                                }
                                // Draws a divider under every step except the last one. For
                                // example, with three steps lastIndex is 2, so dividers appear
                                // under the steps at index 0 and index 1 only.
                                if (index < (info.prompt as Choices).choices.lastIndex) {
                                    spacer3()
                                    HorizontalDivider(
                                        color = MaterialTheme.colorScheme.onBackground.copy(
                                            alpha = 0.2f
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }

                spacer1()

                // The label depends only on the instruction's type: a ResetInstruction shows the
                // reset label, and any other instruction shows the continue label. The button is
                // always enabled and has 48 dp of bottom padding so it sits clear of the screen
                // edge.
                ActionButtons.ActionButton(
                    item = TaggedItem(
                        tag = stringResource(
                            if (instruction is Instruction.ResetInstruction) StringIds.resetLabel
                            else StringIds.continueLabel
                        ),
                        state = ItemState.ENABLED,
                        onClick = onPrimaryAction
                    ),
                    modifier = Modifier
                        .padding(bottom = AppDimensions.sizeDp48)
                        .testTag(bk_2.a(24024)),
                    size = WindowSizeClass.LargeFlexibleWidth
                )
            }
        }
    }
}

/**
 * Binds TaskListContent to an AccessCodeScreen view model. The view model supplies the data, and
 * its methods serve as the callbacks.
 */
@Composable
fun TaskListRoute(
    viewModel: AccessCodeScreen,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below its minimum active
    // state. Each new value recomposes the screen, and that value becomes the footer.
    val holdReason by viewModel.state.collectAsStateWithLifecycle()
    // onChoiceSelected wraps the step's action in a ChoicePrompt.Event before passing it to
    // handleEvent. A step whose action is null is ignored, so its button tap does nothing.
    TaskListContent(
        info = viewModel.session,
        onPrimaryAction = viewModel::onShown,
        onBack = viewModel::onBack,
        onChoiceSelected = { choice -> choice.action?.let { viewModel.handleEvent(app.consent.ChoicePrompt.Event(it)) } },
        instruction = viewModel.repo,
        modifier = modifier,
        footer = holdReason
    )
}
