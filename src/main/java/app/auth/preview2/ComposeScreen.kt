/*
 * Renders an authorisation screen from a data result and from settings collected out of an
 * AuthViewModel. The public screen function reads the settings state and takes the status, label,
 * enabled flag and method from it. It passes these, with the view-model callbacks, into
 * renderContent. renderContent maps the result and status into a UI result for ScrollScreen, then
 * adds error content for a failed result and an overlay for the status. ComposeScreen repeats the
 * public entry under other parameter names and as an invoke operator.
 */
package app.auth.preview2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.SettingsItem
import app.auth4.AuthSettings
import app.auth4.AuthViewModel
import app.config3.SplitSecret
import app.error.ErrorScreens2
import app.error.OverlayScaffold
import app.result.Result2 as DataResult
import app.ui.effects.LifecycleEffects
import app.ui4.Result2
import app.ui4.ScrollScreen

/**
 * Holds no state of its own: callers supply the settings fields and every callback, and the result
 * it shows is derived entirely from result and status.
 */
@Composable
private fun renderContent(
    result: DataResult,
    status: DataResult?,
    label: String,
    enabled: Boolean,
    method: AuthSettings.AuthMethod?,
    onInput: (SplitSecret) -> Unit,
    onRetry: () -> Unit,
    onResume: () -> Unit,
    onAction: () -> Unit,
    onFailure: (model3.AccountEvent.ErrorEvent, Throwable) -> Unit,
    onErrorEvent: (model3.AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The cast accepts null or a SelectItem; a value of any other type throws ClassCastException
    // during composition.
    val item = result.value as SettingsItem.SelectItem?
    val content: Result2 = when {
        // With no item, a successful result maps to Loading and any other result to Empty; with an
        // item, a Success status gives Found and any other status, null included, gives Failed.
        item == null ->
            if (result.isSuccess) Result2.Loading
            else Result2.Empty
        status is DataResult.Success ->
            Result2.Found(item)
        else ->
            Result2.Failed(item)
    }

    // The resume hook is registered only while the result is loading, so lifecycle resumes call
    // onResume just in that state.
    if (result.isLoading) { LifecycleEffects.lifecycleEffect(onResume = { onResume() }) }

    // The view model's onRetry is wired to delete and onResume to submit, so submit and the
    // lifecycle hook above call the same method.
    ScrollScreen.Content(
        result = content,
        title = label,
        submitEnabled = enabled,
        method = method,
        onDigit = onInput,
        onDelete = onRetry,
        onSubmit = onResume,
        onCancel = onAction,
        extraContent = {},
        modifier = modifier,
    )
    // Drawn after the scroll screen, so the error content appears alongside it rather than
    // replacing it.
    if (result.isFailure) {
        // The cast relies on isFailure being true only for a Failure instance.
        val failure = result as DataResult.Failure
        // Pairs each error event with this failure's throwable before forwarding both to
        // onFailure.
        ErrorScreens2.ErrorContent(failure = failure, onErrorType = { event -> onFailure(event, failure.throwable) })
    }
    // Overlay driven by the settings status: nothing is drawn while loading, and on failure the
    // events from showAuthError go to onErrorEvent unless they are null.
    OverlayScaffold.loadStateContent(
        result = status,
        loadingContent = {},
        failureContent = { failure -> showAuthError(failure) { event -> event?.let(onErrorEvent) } },
    )
}

/**
 * Public entry that bridges the view model's settings state into renderContent.
 */
@Composable
fun screen(
    result: DataResult,
    viewModel: AuthViewModel,
    onAction: () -> Unit,
    onFailure: (model3.AccountEvent.ErrorEvent, Throwable) -> Unit,
    onErrorEvent: (model3.AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection is tied to the lifecycle, so updates arrive only while the owner is at least
    // started, and each new value recomposes this function.
    val state = viewModel.settings.collectAsStateWithLifecycle()

    // Each call reads state.value, which subscribes this composition to the state; the four reads
    // below all see the same value within one composition.
    fun readUiState(state: State<AuthSettings>) = state.value
    val status = readUiState(state).status
    val label = readUiState(state).label
    val enabled = readUiState(state).isEnabled
    val method = readUiState(state).method

    renderContent(
        status = status,
        method = method,
        label = label,
        result = result,
        enabled = enabled,
        onInput = viewModel::onInput,
        onRetry = viewModel::onRetry,
        onResume = viewModel::onResume,
        onAction = onAction,
        onFailure = onFailure,
        onErrorEvent = onErrorEvent,
        modifier = modifier,
    )
}

/**
 * [screen] under the names its callers reach it by. Each entry hands on, in order, the result, the
 * view model, the action, the failure and the error-event callbacks and the modifier.
 */
object ComposeScreen {
    @Composable
    fun screen(
        successData: DataResult,
        viewModel: AuthViewModel,
        onRefresh: () -> Unit,
        onHardFail: (model3.AccountEvent.ErrorEvent, Throwable) -> Unit,
        onSoftFail: (model3.AccountEvent.ErrorEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) = app.auth.preview2.screen(
        result = successData,
        viewModel = viewModel,
        onAction = onRefresh,
        onFailure = onHardFail,
        onErrorEvent = onSoftFail,
        modifier = modifier,
    )

    /**
     * Lets ComposeScreen be called like a function, as ComposeScreen(state, viewModel, ...), with
     * the same forwarding as screen.
     */
    @Composable
    operator fun invoke(
        state: DataResult,
        showDialogDDebit: AuthViewModel,
        showDialog: () -> Unit,
        actionHandler: (model3.AccountEvent.ErrorEvent, Throwable) -> Unit,
        onPositive: (model3.AccountEvent.ErrorEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) = app.auth.preview2.screen(
        result = state,
        viewModel = showDialogDDebit,
        onAction = showDialog,
        onFailure = actionHandler,
        onErrorEvent = onPositive,
        modifier = modifier,
    )

    /** [screen] under the names the profile authorisation screen uses. */
    @Composable
    @JvmName("profileScreen")
    fun <T : AuthViewModel> screen(
        authProfileTemplate: DataResult,
        signInController: T,
        onSelectIdentityUi: () -> Unit,
        onAlignAccount: (model3.AccountEvent.ErrorEvent, Throwable) -> Unit,
        onRedirectError: (model3.AccountEvent.ErrorEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) = app.auth.preview2.screen(
        result = authProfileTemplate,
        viewModel = signInController,
        onAction = onSelectIdentityUi,
        onFailure = onAlignAccount,
        onErrorEvent = onRedirectError,
        modifier = modifier,
    )
}
