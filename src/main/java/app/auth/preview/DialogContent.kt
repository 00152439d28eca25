/*
 * Shows a screen where the user can cancel at once or confirm only after answering an alert
 * dialog. ShowDialog passes an ActionViewModel's cancel and confirm to DialogBody. DialogBody
 * keeps one local flag, isVisible, which the close icon, a back press and the second button all
 * set to true to open the dialog. Dismissing the dialog clears the flag, and its confirm button
 * clears the flag and then calls onConfirm. The first button calls onCancel through a Throttler
 * without asking, and the content sits in one scrollable column from top to bottom.
 */
package app.auth.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.auth6.ActionViewModel
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.strings.StringIds2
import app.ui.content.ContentState
import app.ui.content.SectionLayouts
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.Throttler
import app.strings.bk_2

/**
 * Hands the view model's cancel and confirm to DialogBody as plain lambdas, so DialogBody needs no
 * view model and can be shown with any callbacks.
 */
@Composable
fun ShowDialog(viewModel: ActionViewModel, modifier: Modifier = Modifier) {
    DialogBody(
        onCancel = viewModel::cancel,
        onConfirm = viewModel::confirm,
        modifier = modifier
    )
}

@Composable
fun DialogBody(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Decides whether the confirmation dialog is composed; it starts false, and plain remember
    // keeps it across recompositions but not across activity recreation.
    var isVisible by remember { mutableStateOf(false) }

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon { isVisible = true },
                title = stringResource(StringIds2.topBarTitle)
            )
        }
    ) { innerPadding ->

        // Back press asks for confirmation instead of leaving directly
        BackHandler { isVisible = true }

        // The scaffold's innerPadding is applied before the 12 dp inset so the content clears the
        // top bar; verticalScroll comes after responsiveWidth, so the scroll covers the
        // width-limited area.
        val cardModifier = LayoutComponents.responsiveWidth(
            Modifier.fillMaxWidth()
                .padding(innerPadding)
                .padding(AppDimensions.sizeDp12)
        )
            .verticalScroll(rememberScrollState())

        Column(
            modifier = cardModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            run {
                SettingsItemRenderer.Render(
                    item = SettingsItem.Header(
                        title = stringResource(StringIds2.headerTitle),
                        description = stringResource(StringIds2.headerDescription)
                    )
                )
            }

            run {
                SpacerSizes.TopSpacer()
            }

            run {
                SpacerSizes.SectionSpacer()
            }

            run {
                Text(
                    text = stringResource(StringIds2.bodyText),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = AppDimensions.sizeDp32)
                )
            }

            run {
                SpacerSizes.ContentSpacer()
            }

            run {
                // Remembered inside this block so one instance lives across recompositions, and
                // every tap on the first button goes through the same throttler.
                val throttler = remember { Throttler() }
                // The first slot cancels directly and the second only opens the confirmation
                // dialog; Outcome.Busy is set on the second slot alone.
                SectionLayouts.StateContent(
                    state = ContentState.PairState(
                        first = ButtonConfig(
                            item = TaggedItem(
                                name = stringResource(StringIds2.primaryButtonLabel),
                                testTag = bk_2.a(10009),
                                content = { throttler.runThrottled { onCancel() } }
                            )
                        ),
                        second = ButtonConfig(
                            item = TaggedItem(
                                name = stringResource(StringIds2.secondaryButtonLabel),
                                testTag = bk_2.a(10010),
                                content = { isVisible = true }
                            ),
                            style = Outcome.Busy
                        )
                    ),
                    modifier = Modifier.padding(horizontal = AppDimensions.sizeDp4)
                )
            }

            run {
                SpacerSizes.BottomSpacer()
            }
        }

        // The dialog exists only while the flag is true, so any path that sets it to false removes
        // the dialog on the next recomposition.
        if (isVisible) {

            AlertDialogs.AlertDialogContent(
                onDismiss = {
                    isVisible = false
                },
                title = stringResource(StringIds2.confirmDialogTitle),
                text = stringResource(StringIds2.confirmDialogText),
                testTag = bk_2.a(10013),
                confirmButton = TaggedItem(
                    name = stringResource(StringIds2.confirmDialogConfirm),
                    testTag = bk_2.a(10011),
                    content = {
                        isVisible = false
                        onConfirm()
                    }
                ),
                dismissButton = TaggedItem(
                    name = stringResource(StringIds2.confirmDialogDismiss),
                    testTag = bk_2.a(10012),
                    content = { isVisible = false }
                )
            )
        }
    }
}
