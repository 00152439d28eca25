/*
 * Renders a settings screen backed by a BaseStateViewModel. SettingsScreen gathers the view
 * model's collected flow value, plain state, label resources and callback, and passes them to
 * buildScaffold along with method references. buildScaffold draws a title bar, a DotProgress body
 * and up to two dialogs, chosen by the result and the loading flag. Each dialog callback passed
 * here calls resetState, so a dialog stays until that call changes the result or the loading flag.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.config3.SplitSecret
import app.dialog2.AlertDialogs
import app.error.ErrorDialogs
import app.finance.IntPair
import app.flow.state.BaseStateViewModel
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.ui4.DotProgress
import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun SettingsScreen(
    viewModel: BaseStateViewModel,
    modifier: Modifier = Modifier,
    showDefaultOption: Boolean = true,
    showCloseIcon: Boolean = false,
) {
    // Collected with lifecycle awareness, so this stops driving recomposition while the lifecycle
    // is below its active state.
    val resultState = viewModel.stateFlow.collectAsStateWithLifecycle()
    // Read once per composition; not collected as state.
    val uiState = viewModel.state.value
    val cleanUpHandler = viewModel.callback
    val result = readState(resultState)
    val title = stringResource(viewModel.labelRes)
    // Resolved only when the icon resource id is non-null; a null id gives a null title or text
    // for the loading dialog.
    val inactiveLabel: String? = viewModel.run { inactiveIcon?.let { stringResource(id = it) } }
    val activeLabel: String? = viewModel.run { activeIcon?.let { stringResource(id = it) } }

    // The method references are bound to this viewModel instance, so buildScaffold sees only plain
    // lambdas and values.
    buildScaffold(
        cleanUpHandler,
        uiState,
        result,
        title,
        inactiveLabel,
        activeLabel,
        showDefaultOption,
        showCloseIcon,
        viewModel::onCleanup,
        viewModel::release,
        viewModel::onStateChanged,
        viewModel::resetCurrent,
        viewModel::resetState,
        modifier
    )
}

/**
 * Nullable cast: a null value gives null, which buildScaffold treats as neither Success nor
 * Failure, so DotProgress announces, is not masked, and no error dialog shows.
 */
private fun readState(
    resultState: State<Any?>
): Result2? = resultState.value as Result2?

@Composable
private fun buildScaffold(
    cleanUpHandler: IntPair?,
    uiState: UiState,
    result: Result2?,
    title: String,
    inactiveLabel: String?,
    activeLabel: String?,
    showDefaultOption: Boolean,
    showCloseIcon: Boolean,
    onCleanUp: () -> Unit,
    release: () -> Unit,
    onStateChanged: (SplitSecret) -> Unit,
    resetCurrent: () -> Unit,
    resetState: () -> Unit,
    screenModifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = screenModifier,
        topBar = {
            val navigationIcon: NavigationIcon = showCloseIcon.run {
                // With showCloseIcon true the close icon calls onCleanUp. When showDefaultOption
                // is false, listOfNotNull drops the null and the bar gets an empty action list.
                if (this) NavigationIcon.CloseIcon(onCleanUp)
                else NavigationIcon.NoIcon
            }

            val defaultOption = ActionSpec.DefaultOption(release)

            AppBars.showCenteredTitleBar(
                cleanUpHandler,
                navigationIcon = navigationIcon,
                actions = listOfNotNull(if (showDefaultOption) defaultOption else null).toPersistentList()
            )
        },
        content = { paddingValues ->

            DotProgress(
                title = title,
                dotCount = uiState.count,
                onShare = onStateChanged,
                onNext = resetCurrent,
                modifier = Modifier
                    .padding(paddingValues),
                announce = result !is Result2.Success,
                masked = result is Result2.Success,
                enabled = uiState.enabled
            )
            (result as? Result2.Failure)?.let { fail ->

                ErrorDialogs.ActionButton(
                    fail,
                    onRetry = {
                        resetState()
                    },
                    onSignIn = {
                        resetState()
                    }
                )
            }

            if (uiState.loading) {
                // Depends only on uiState.loading, not on result, so this dialog can appear
                // together with the error dialog.
                AlertDialogs.AlertDialogContent(
                    onDismiss = {
                        resetState()
                    },
                    title = inactiveLabel,
                    text = activeLabel,
                    confirmButton = TaggedItem(
                        name = stringResource(id = StringIds2.dialogButton),
                        content = {
                            resetState()
                        }
                    )
                )
            }
        }
    )
}
