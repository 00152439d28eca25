/*
 * Renders a scrollable form with a title, one toggle field and a full-width action button, all
 * driven by an ImportViewModel. ToggleScreen collects the view model's state and the checked flow
 * inside its status. It then hands plain values and view-model method references to the private
 * ToggleScreenContent, which keeps no form state of its own. Flipping the field sends a copied
 * OperationResult back through setUiState. A mappable error in that state is shown as a dialog
 * whose dismissal calls clearError.
 */
package ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account7.ImportViewModel
import appbar.showTopAppBar
import button.ActionButton
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorDialog
import app.error2.ErrorMapper
import app.spacer.SectionSpacer
import app.spacer.ItemSpacer
import app.ui.item.LabeledAction
import layout.ResponsiveContainer
import app.state3.OperationResult
import app.form4.BooleanSetting
import app.strings.MessageText
import strings.StringIds
import app.strings.StringLookup
import strings.renderField
import app.ui.textblock.TextBlock
import app.ui.theme.sizeDp24

@Composable
fun ToggleScreen(viewModel: ImportViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops receiving state updates in the background.
    val state by viewModel.state().collectAsStateWithLifecycle()
    // The flow comes from the current state's status, so a new status restarts collection; until
    // its first emission the toggle reads false.
    val enabled by state.status.checked.collectAsState(initial = false)

    // The back icon calls openLink, the field's labeled action calls navigateToNext, and the
    // button calls submit.
    ToggleScreenContent(state = state, enabled = enabled ?: false, onNavigateBack = viewModel::openLink,
        importEnabled = viewModel.isImportEnabled(), onToggle = viewModel::navigateToNext,
        onUiStateChange = viewModel::setUiState, onAction = viewModel::submit,
        onDismissError = viewModel::clearError, modifier = modifier)
}

/**
 * closeResult defaults to false and ToggleScreen does not pass it, so the field's mandatory flag
 * is false on this screen.
 */
@Composable
private fun ToggleScreenContent(
    state: OperationResult, enabled: Boolean,
    onNavigateBack: () -> Unit, importEnabled: Boolean,
    onToggle: () -> Unit, onUiStateChange: (OperationResult) -> Unit,
    onAction: () -> Unit, onDismissError: () -> Unit,
    modifier: Modifier = Modifier, closeResult: Boolean = false
) {
    AppScaffold(
        modifier = modifier,
        topBar = { showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onNavigateBack)) }
    ) { paddingValues ->
        ResponsiveContainer(modifier = Modifier.fillMaxSize().padding(paddingValues)) {

            // Form container
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SectionSpacer()
                TextBlock(
                    text = stringResource(StringIds.titleText),
                )
                ItemSpacer()
                // rowTag is applied as a testTag modifier on the field in both branches below.
                val rowTag = StringLookup.decode(21244)

                // Both variants format the same toggleActionLabel string into their template;
                // isActive only decides which outer template is used.
                val enableActionLabel = if (state.isActive) {
                    stringResource(StringIds.toggleLabelWhenActive, stringResource(StringIds.toggleActionLabel))
                } else {
                    stringResource(StringIds.toggleLabelWhenInactive, stringResource(StringIds.toggleActionLabel))
                }

                // The two branches build an identical field and differ only in the testTag
                // argument.
                if(importEnabled) {
                    // The toggle writes no local state; it sends a copy whose status and reason
                    // both derive from the new value. For example, true gives BooleanSetting(true)
                    // with ItemState.ENABLED, and false gives ItemState.DISABLED.
                    renderField(config = MessageText(enableActionLabel),
                        itemState = enabled,
                        onToggle = { newValue ->
                            onUiStateChange(
                                state.copy(
                                    status = BooleanSetting(newValue),
                                    reason = if (newValue) ItemState.ENABLED else ItemState.DISABLED
                                )
                            )
                        },
                        modifier = Modifier.testTag(rowTag),
                        activeActions = listOf(
                            LabeledAction(stringResource(StringIds.toggleActionLabel)) {
                                // This action ignores the toggle value and only forwards to
                                // onToggle.
                                onToggle()
                            }
                        ),
                        testTag = StringLookup.decode(21245),
                        mandatory = closeResult)
                }else{
                    renderField(config = MessageText(enableActionLabel),
                        itemState = enabled,
                        onToggle = { newValue ->
                            onUiStateChange(
                                state.copy(
                                    status = BooleanSetting(newValue),
                                    reason = if (newValue) ItemState.ENABLED else ItemState.DISABLED
                                )
                            )
                        },
                        modifier = Modifier.testTag(rowTag),
                        activeActions = listOf(
                            LabeledAction(stringResource(StringIds.toggleActionLabel)) {
                                onToggle()
                            }
                        ),
                        testTag = StringLookup.decode(21246),
                        mandatory = closeResult)
                }
                SectionSpacer()
                val disabledDescription = stringResource(StringIds.disabledButtonDescription)
                // The button's itemState is state.reason, the same field the toggle writes, so the
                // button follows the toggle once the view model publishes the copied state.
                ActionButton(
                    item = TaggedItem(
                        name = stringResource(StringIds.buttonLabel),
                        testTag = StringLookup.decode(21247),
                        itemState = state.reason,
                        action = onAction)
                        ,modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // The description is only announced while the button is disabled
                            if (state.reason == ItemState.DISABLED) {
                                // The description string is resolved above because stringResource
                                // is composable and cannot be called inside the semantics lambda.
                                contentDescription = disabledDescription
                            }
                        },
                    size = WindowSizeClass.LargeFullWidth
                )
                SectionSpacer()
            }

            // Error handling
            state.error?.let { error ->
                val errorInfo = ErrorMapper.instance.toErrorInfo(LocalContext.current, error)
                // toErrorInfo can return null, and then no dialog is shown even though state.error
                // is set.
                if (errorInfo != null) {
                    ErrorDialog(
                        error = errorInfo,
                        onDismiss = onDismissError
                    )
                }
            }
        }
    }
}
