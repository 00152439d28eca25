/*
 * Shows a notification as a screen with an optional top-bar action, a list of action buttons and
 * two overlay dialogs. PlanScreen collects loading and dialog state from AlertViewModel flows,
 * calls onShow once, and passes the view model's callbacks into PlanDialog. PlanDialog turns each
 * notification action into a button config, using toButtonStyle for the style and a test tag
 * chosen by appearance. A remembered index of the last tapped action decides which primary button
 * shows loading. A confirmation dialog appears while state.loading is true, and an error dialog
 * appears whenever state.error is non-null.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert2.AlertViewModel
import app.alert2.DialogState
import app.banner.Banner
import app.banner.Notification
import app.button.ButtonConfig
import app.button.ItemState
import app.button.Outcome
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.ActionSpec
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.error.ErrorDialogs
import app.format3.DateFormatter
import app.icon.AlertSection
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Stateless apart from the remembered selected index, so every visible change comes from its
 * parameters. It is driven by the view model through PlanScreen.
 */
@Composable
fun PlanDialog(
    notification: Notification,
    title: String,
    loading: Boolean,
    state: DialogState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    onAction: (Banner) -> Unit,
    modifier: Modifier = Modifier
) {
    // Index of the last clicked action, used to show the loading state on that button
    val selectedActionIndex = remember { mutableStateOf(-1) }

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(
                    onClose
                ),
                actions = buildList {
                    // When the notification is not deletable, the list stays empty and the top bar
                    // shows only the close icon.
                    if (notification.deletable) {
                        add(
                            ActionSpec.Option(
                                Icons.topBarAction,
                                StringIds2.topBarActionLabel,
                                onConfirm
                            )
                        )
                    }
                }.toPersistentList(),
                title = title
            )
        }
    ) { paddingValues ->
        LayoutComponents.ResponsiveContainer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier
                    .padding(AppDimensions.sizeDp12, AppDimensions.sizeDp16, AppDimensions.sizeDp12, AppDimensions.sizeDp32)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The index from mapIndexed is captured in each click lambda, so a tap records
                // which position was pressed even if two actions share a title.
                val actions = notification.actions
                    .mapIndexed { index, it ->
                        val buttonStyle = toButtonStyle(it.appearance)
                        // The when is exhaustive over the three styles, so a new Banner style does
                        // not compile until it gets a tag here and an Outcome in toButtonStyle.
                        val testTag = when (it.appearance) {
                            Banner.ButtonStyle.LINK -> StringLookup.decode(9994)
                            Banner.ButtonStyle.PRIMARY_BUTTON -> StringLookup.decode(9993)
                            Banner.ButtonStyle.SECONDARY_BUTTON -> StringLookup.decode(9992)
                        }
                        // All three conditions must hold. For example, a tap on action 2 (primary)
                        // sets the index to 2, and while loading is true only button 2 shows
                        // LOADING. The initial -1 matches no index, so no button loads before a
                        // tap, and link or secondary buttons never show loading.
                        val buttonState = if (it.appearance == Banner.ButtonStyle.PRIMARY_BUTTON &&
                            loading &&
                            selectedActionIndex.value == index
                        ) ItemState.LOADING else ItemState.ENABLED
                        // onClick records the index before calling onAction, so the selection is
                        // already set when the loading flag turns true.
                        ButtonConfig(
                            TaggedItem(
                                it.title,
                                tag = testTag,
                                state = buttonState,
                                onClick = {
                                    selectedActionIndex.value = index
                                    onAction(it)
                                }
                            ),
                            buttonStyle
                        )
                    }
                    .toImmutableList()

                // A null timestamp leaves the subtitle null instead of failing.
                val timestamp = notification.timestamp?.toLocalDate()?.let { DateFormatter.formatDateComposable(it) }

                AlertSection.showAlert(
                    title = notification.title,
                    items = actions,
                    subtitle = timestamp,
                    footnote = notification.content,
                    modifier = Modifier.fillMaxWidth()
                )

                // Show the dialog while the state reports loading
                if (state.loading) {
                    // Confirm routes to onSubmit and dismiss routes to onDismiss. In PlanScreen,
                    // onDismiss is the same clearError callback that the error dialog below uses.
                    AlertDialogs.AlertDialogContent(
                        onDismiss = onDismiss,
                        title = stringResource(StringIds2.dialogTitle),
                        text = stringResource(StringIds2.dialogText),
                        confirmButton = TaggedItem(
                            text = stringResource(StringIds2.dialogConfirm),
                            onClick = onSubmit
                        ),
                        dismissButton = TaggedItem(
                            text = stringResource(StringIds2.dialogDismiss),
                            onClick = onDismiss
                        )
                    )
                }

                // Show error dialog if there's an error
                state.error?.let { error ->
                    ErrorDialogs.showError(
                        e = error,
                        onDismiss = onDismiss
                    )
                }
            }
        }
    }


}

/**
 * Entry point that connects AlertViewModel to PlanDialog. The collected flows drive recomposition,
 * and the view model's method references become the dialog's callbacks.
 */
@Composable
fun PlanScreen(
    viewModel: AlertViewModel,
    modifier: Modifier = Modifier
) {

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
    val loading by viewModel.isLoading.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()

    val alertString = stringResource(id = StringIds2.screenTitle)

    // Runs once when the screen enters composition
    LaunchedEffect(true) {
        // The key is a constant, so this does not rerun on recomposition. It runs again only if
        // the screen leaves composition and later returns.
        viewModel.onShow()
    }

    // The close icon calls dismiss, the top-bar option calls onConfirmed, dialog confirm calls
    // submit, and both dialog dismissals call clearError.
    PlanDialog(
        notification = viewModel.dialog,
        title = alertString,
        loading = loading,
        state = state,
        onDismiss = viewModel::clearError,
        onConfirm = viewModel::onConfirmed,
        onSubmit = viewModel::submit,
        onClose = viewModel::dismiss,
        onAction = viewModel::onAction,
        modifier = modifier,
    )
}

/**
 * Maps a notification button style to the UI button style.
 *
 * @param style The button style from the notification
 * @return The corresponding button style for the UI component
 */
fun toButtonStyle(style: Banner.ButtonStyle): Outcome =
    when (style) {
        // The when has no else branch, so each Banner style must map to an Outcome explicitly.
        Banner.ButtonStyle.LINK -> Outcome.Finished
        Banner.ButtonStyle.PRIMARY_BUTTON -> Outcome.Idle
        Banner.ButtonStyle.SECONDARY_BUTTON -> Outcome.Busy
    }
