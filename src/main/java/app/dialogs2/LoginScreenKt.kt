/*
 * Compose screen where the user sets whether login is mandatory, picks a login mode and continues.
 * LoginRoute collects the view model's state and result flows and passes them, with view-model
 * callbacks and an activity-result launcher, into LoginContent. LoginContent builds its sections
 * from that state and keeps only two local flags, one for the confirmation dialog and one for the
 * skip notice. A continue click calls the login action directly, or first asks for confirmation
 * when a run is in progress and login is mandatory. Confirming then either starts the launcher or
 * calls the login action. The launcher's result and each resume both refresh the status.
 */
package app.dialogs2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.button.ChipSpec
import app.button.ChipVariant
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.error.ErrorDialogs
import app.error.OverlayScaffold
import app.error2.ErrorInfo
import app.list2.UiState
import app.list3.AppBars
import app.result.Result2
import app.section.SectionModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.LifecycleEffects
import app.ui4.ItemListScreen
import auth.enrollment.EnrollmentState
import auth.enrollment.EnrollmentViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no state of its own beyond the two remembered flags; everything else arrives as
 * parameters, so the screen can be driven without a view model. When launcher is null, confirming
 * in the signing case does nothing.
 */
@Composable
fun LoginContent(
    state: EnrollmentState,
    result: Result2?,
    launcher: ManagedActivityResultLauncher<Unit, ByteArray?>?,
    onResume: () -> Unit,
    onBack: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onSelectMode: (EnrollmentState.LoginMode) -> Unit,
    onLoginAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Set only by the continue chip. Cleared by dismissing the dialog, by Cancel, and by Confirm
    // before Confirm's action runs.
    var dialogShown by remember { mutableStateOf(false) }
    // Starts true, so the skip notice shows on the first composition whenever canSkip holds. Once
    // dismissed it stays hidden while this remembered value lives. Plain remember does not outlive
    // activity recreation.
    var sheetShown by remember { mutableStateOf(true) }

    // In LoginRoute this is refreshStatus, the same call made when the launcher returns.
    LifecycleEffects.lifecycleEffect(onResume = onResume)

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                title = stringResource(StringIds2.screenTitle),
            )
        },
    ) { padding ->
        val mandatorySection = SectionModel(
            UiState.ToggleItem(
                title = stringResource(StringIds2.mandatoryToggleLabel),
                checked = state.mandatory,
                selected = state.label.isNullOrEmpty(),
                badge = LabelItem(Icons.toggleIcon),
                onSelect = onToggle,
                tooltip = StringLookup.get(34941),
            ),
            footer = state.label,
        )
        // The mode choice is only offered while mandatory is on and no label is set
        val modeSection = if (!state.mandatory || !state.label.isNullOrEmpty()) {
            null
        } else {
            // For example, mandatory = true with a null label gives two rows, and only the row
            // matching state.mode is checked. If mandatory = false, modeSection is null.
            SectionModel(
                persistentListOf(
                    UiState.LabelItem(
                        title = stringResource(StringIds2.modeLoginAndSigning),
                        checked = state.mode == EnrollmentState.LoginMode.LOGIN_AND_SIGNING,
                        onAction = { onSelectMode(EnrollmentState.LoginMode.LOGIN_AND_SIGNING) },
                        subtitle = StringLookup.get(34942),
                    ),
                    UiState.LabelItem(
                        title = stringResource(StringIds2.modeLogin),
                        checked = state.mode == EnrollmentState.LoginMode.LOGIN,
                        onAction = { onSelectMode(EnrollmentState.LoginMode.LOGIN) },
                    ),
                ),
            )
        }
        // listOfNotNull drops a null modeSection, leaving only the mandatory section. The chip's
        // state is derived from the current result together with canLogin.
        ItemListScreen.Content(
            modifier = Modifier.padding(padding),
            sections = listOfNotNull(mandatorySection, modeSection).toImmutableList(),
            chips = persistentListOf(
                ChipSpec(
                    variant = ChipVariant.Primary,
                    item = TaggedItem(
                        text = stringResource(StringIds2.continueButton),
                        tag = StringLookup.get(34943),
                        state = ItemState.stateMapper.fromResult(
                            result = result,
                            enabled = state.canLogin,
                        ),
                        onClick = {
                            if (state.inProgress && state.mandatory) {
                                // Login is not started here; the dialog below decides whether
                                // signing or plain login follows.
                                dialogShown = true
                            } else {
                                onLoginAction()
                            }
                        },
                    ),
                ),
            ),
        )
        // The title and message both switch on canSign. The confirm button uses the same flag to
        // choose its action.
        if (dialogShown) {
            AlertDialogs.AlertDialogContent(
                onDismiss = { dialogShown = false },
                title = if (state.canSign) {
                    stringResource(StringIds2.signDialogTitle)
                } else {
                    stringResource(StringIds2.loginDialogTitle)
                },
                text = if (state.canSign) {
                    stringResource(StringIds2.signDialogMessage)
                } else {
                    stringResource(StringIds2.loginDialogMessage)
                },
                testTag = StringLookup.get(34944),
                confirmButton = TaggedItem(
                    text = stringResource(StringIds2.dialogConfirm),
                    onClick = {
                        dialogShown = false
                        if (state.canSign) {
                            // Starts the activity with a Unit input. Its result comes back through
                            // the onResult given in LoginRoute.
                            launcher?.launch()
                        } else {
                            onLoginAction()
                        }
                    },
                ),
                dismissButton = TaggedItem(
                    text = stringResource(StringIds2.dialogCancel),
                    onClick = { dialogShown = false },
                ),
            )
        }
        // Needs both canSkip and the local flag. After a dismissal it stays hidden even while
        // canSkip stays true.
        if (state.canSkip && sheetShown) {
            ErrorDialogs.ErrorDialog(
                error = ErrorInfo(message = stringResource(StringIds2.skipInfoMessage)),
                onDismiss = { sheetShown = false },
            )
        }
        // Receives the same result that sets the continue chip's state.
        OverlayScaffold.loadStateOverlay(
            result = result,
            onRetry = NoOpStateListener,
        )
    }
}

/**
 * Connects EnrollmentViewModel to LoginContent: its state and events become the screen's inputs,
 * and its methods become the callbacks.
 */
@Composable
fun LoginRoute(
    viewModel: EnrollmentViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val result by viewModel.uiEvents.collectAsStateWithLifecycle()
    // Remembered across recompositions. Whatever bytes come back, including null, the status is
    // refreshed.
    val launcher = rememberLauncherForActivityResult(contract = ByteArrayResultContract(),
        onResult = { bytes ->
            viewModel.refreshStatus()
    })

    // The back button maps to onContinue, and both login paths, direct and confirmed, map to
    // loadMethods.
    LoginContent(
        state = state,
        result = result,
        launcher = launcher,
        onResume = viewModel::refreshStatus,
        onBack = viewModel::onContinue,
        onToggle = viewModel::updateMandatory,
        onSelectMode = viewModel::updateMode,
        onLoginAction = viewModel::loadMethods,
        modifier = modifier,
    )
}
