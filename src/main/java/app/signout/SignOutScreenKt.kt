/*
 * Shows a sign-out screen driven by the view model's Result2 state. SignOutScreen collects that
 * state with lifecycle awareness and passes the current value, along with two view-model
 * callbacks, to SignOutContent. On Failure the content adds an error dialog, and it always shows
 * an image, a description and a pair of buttons whose enabled states come from the result. A back
 * press opens a confirmation dialog whose visibility lives in remembered state. When the result
 * enters Success, an accessibility announcement is made.
 */
package app.signout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ButtonConfig
import app.button.ItemState
import app.button.Outcome
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.AppTopBar
import app.dialog2.AlertDialogs
import app.error.ErrorDialogs
import app.flow5.ViewUtils
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.request.RequestViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.ui.content.ContentState
import app.ui.content.SectionLayouts
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.result.Result2
import model3.AccountEvent

/**
 * Passed as the primary button's test tag; it stays null here, so no tag is set.
 */
private val primaryDescription: String? = null

private val secondaryDescription: String? = null

@Composable
fun SignOutScreen(
    viewModel: RequestViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below its active state, and the value is read
    // during composition so changes trigger recomposition.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    SignOutContent(readUiState(uiState), viewModel::submitRequest, viewModel::loadData, modifier)
}

@Composable
private fun SignOutContent(
    result: Result2,
    onSubmitRequest: () -> Unit,
    onLoadData: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = { AppTopBar() },
    ) { paddingValues: PaddingValues ->
        LayoutComponents.ResponsiveContainer(modifier = Modifier.padding(paddingValues = paddingValues).fillMaxSize()) {
            if (result is Result2.Failure) {
                // Whatever ErrorEvent the dialog's action reports, it is ignored and onLoadData
                // runs.
                ErrorDialogs.ActionButton(result, { _: AccountEvent.ErrorEvent -> onLoadData() })
            }
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SpacerSizes.spacer2()
                Image(
                    painter = painterResource(Icons.signOutImage),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp).align(Alignment.CenterHorizontally),
                )
                SpacerSizes.spacer4()
                Text(
                    text = stringResource(StringIds2.signOutDescription),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body(),
                )
                SpacerSizes.spacer4()
                // Success gives LOADING here and DISABLED for the secondary button, while Failure
                // or Loading2 leaves both ENABLED. Neither when has an else branch, so any new
                // Result2 case needs a branch in both.
                val primaryItem = TaggedItem(
                    name = stringResource(StringIds2.signOutPrimaryButton),
                    testTag = primaryDescription,
                    state = when (result) {
                        is Result2.Success -> ItemState.LOADING
                        is Result2.Failure, is Result2.Loading2 ->
                            ItemState.ENABLED
                    },
                    content = onSubmitRequest,
                )
                val secondaryItem = TaggedItem(
                    name = stringResource(StringIds2.signOutSecondaryButton),
                    testTag = secondaryDescription,
                    state = when (result) {
                        is Result2.Success -> ItemState.DISABLED
                        is Result2.Failure, is Result2.Loading2 ->
                            ItemState.ENABLED
                    },
                    content = onLoadData,
                )
                // The primary button goes first with the Idle style, and the secondary button
                // second with Busy.
                SectionLayouts.StateContent(
                    ContentState.PairState(
                        first = ButtonConfig(item = primaryItem, style = Outcome.Idle),
                        second = ButtonConfig(item = secondaryItem, style = Outcome.Busy),
                    ),
                )
                SpacerSizes.spacer4()
            }
        }
    }

    // The dialog starts hidden, and plain remember keeps the flag across recompositions but not
    // across recreation of the composition.
    val isDialogShown = remember { mutableStateOf(false) }
    if (isDialogShown(isDialogShown)) {
        // Dismissing or pressing the dismiss button only hides the dialog, while confirming calls
        // onLoadData without clearing the flag.
        AlertDialogs.AlertDialogContent(
            onDismiss = { setDialogShown(isDialogShown, false) },
            title = stringResource(StringIds2.signOutDialogTitle),
            text = stringResource(StringIds2.signOutDialogText),
            confirmButton = TaggedItem(
                name = stringResource(
                    StringIds2.signOutDialogConfirm,
                ),
                content = onLoadData,
            ),
            dismissButton = TaggedItem(
                name = stringResource(
                    StringIds2.signOutDialogDismiss,
                ),
                content = { setDialogShown(isDialogShown, false) },
            ),
        )
    }

    // Because it is always enabled while composed, the system back action never leaves this screen
    // directly; it only opens the confirmation dialog.
    BackHandler(enabled = true) {
        setDialogShown(isDialogShown, true)
    }

    // Accessibility announcement while the result is Result2.Success.
    val view = LocalView.current.rootView
    // The string is resolved during composition because stringResource cannot be called inside the
    // effect's coroutine.
    val announcement = stringResource(StringIds2.signOutAnnouncement)
    // Keyed on the boolean, so the effect restarts only when Success starts or stops. Going from
    // Loading2 to Success announces once, and later recompositions that stay in Success do not
    // announce again.
    LaunchedEffect(result is Result2.Success) {
        if (result is Result2.Success) {
            ViewUtils.announceForAccessibility(view, announcement)
        }
    }
}

/**
 * Reading .value here, inside composition, is what subscribes the caller to state changes.
 */
private fun readUiState(uiState: State<Result2>): Result2 = uiState.value

private fun isDialogShown(isDialogShown: MutableState<Boolean>): Boolean = isDialogShown.value

/**
 * Writing the flag recomposes the scope that reads it through isDialogShown, which shows or hides
 * the dialog.
 */
private fun setDialogShown(isDialogShown: MutableState<Boolean>, updatedValue: Boolean) {
    isDialogShown.value = updatedValue
}
