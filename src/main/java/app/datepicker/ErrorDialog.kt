/*
 * Renders a screen whose body follows a Result2 state and shows an error dialog when that state is
 * a failure. showViewModelScreen collects HomeViewModel state with lifecycle awareness and passes
 * the current value to buildScaffold, along with callbacks wired to view-model methods.
 * buildScaffold adds a top-bar reset action only on failure and lets OverlayBox.boxLayout pick
 * between the error dialog and the value content. buildErrorDialog chooses title, message and
 * buttons from the failure's exception.
 */
package app.datepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.button.TaggedItem
import app.ui4.DetailScreen
import app.ui4.MediaComposables
import app.ui4.Option
import app.result.Result2
import app.R
import app.finance.IntPair
import app.viewmodel6.HomeViewModel
import app.error.OverlayBox
import app.coroutines.extractErrorModel
import app.list3.AppBars
import com.obtavex.banking.api.client.infrastructure.ClientException
import app.strings.bk_2
import kotlinx.collections.immutable.toPersistentList
import model3.AccountEvent

/**
 * Internal function that builds the error dialog.
 * Chooses title, message and actions based on the failure:
 *   - ClientException with statusCode == 422 → validation message, if the error model carries one
 *   - Otherwise → generic error with a reload action
 */
@Composable
private fun buildErrorDialog(
    failure: Result2.Failure,
    onRetry: () -> Unit,
    onValidationAction: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The safe cast yields null for any non-ClientException throwable, so the 422 comparison below
    // is false and the generic branch runs.
    val clientException = failure.throwable as? ClientException

    // These vals have no initializer, so Kotlin requires every branch to assign all four exactly
    // once; a new branch must set each of them.
    val title: String
    val message: String
    val primaryAction: TaggedItem
    val secondaryAction: TaggedItem

    if (clientException?.statusCode == 422) {
        // Validation error (422)
        val errorModel = failure.throwable.extractErrorModel()
        title = stringResource(R.string.input_issue)
        // The server message is used only when an error model exists and its type is VALIDATION;
        // otherwise the message falls back to bk_2.a(5803), the same text the generic branch uses.
        message = errorModel?.takeIf { it.type == AccountEvent.ErrorEvent.VALIDATION }?.message
            ?: bk_2.a(5803)
        primaryAction = TaggedItem(
            name = stringResource(R.string.back_to_accounts),
            content = onValidationAction
        )
        secondaryAction = TaggedItem(
            name = stringResource(R.string.close),
            content = onClose
        )
    } else {
        // Any other error: offer a reload
        title = stringResource(R.string.something_went_wrong)
        message = bk_2.a(5803)
        // Reload first calls restart on the failure's meta, when meta is not null, and then calls
        // onRetry; with null meta only onRetry runs.
        primaryAction = TaggedItem(
            name = stringResource(R.string.reload),
            content = {
                failure.meta?.restart()
                onRetry()
            }
        )
        secondaryAction = TaggedItem(
            name = stringResource(R.string.close),
            content = onClose
        )
    }

    // Both branches pass busy and paired as true, so only title, body and the two actions differ
    // between the cases.
    DetailScreen.DetailContent(
        title = title,
        body = message,
        primary = primaryAction,
        secondary = secondaryAction,
        busy = true,
        paired = true,
        modifier = modifier,
    )
}

@Composable
internal fun buildInfoMessage(modifier: Modifier = Modifier) {
    // Shows a centered scrollable screen with a resource heading, no primary action and the body
    // style option.
    MediaComposables.ScrollableDetailScreen(
        heading = stringResource(R.string.business_and_insights),
        primary = null,
        centered = true,
        modifier = modifier,
        option = Option.Choice(index = R.style.StyleBody),
    )
}

/**
 * Collects the view model's state and delegates to buildScaffold.
 */
@Composable
fun showViewModelScreen(
    host: HomeViewModel,
    modifier: Modifier,
) {
    // Reading this State's value during composition subscribes this composable, so each new state
    // triggers a recomposition.
    val state = host.state.collectAsStateWithLifecycle()

    buildScaffold(
        navigationTarget = host.navigator,
        modifier = modifier,
        state = state.unwrapState(),
        onReset = { host.reset() },
        onRetry = { host.track() },
        onValidationAction = { host.refresh() },
        onClose = { host.start() },
    )
}

@Composable
fun buildScaffold(
    navigationTarget: IntPair?,
    modifier: Modifier,
    state: Result2,
    onReset: () -> Unit,
    onRetry: () -> Unit,
    onValidationAction: () -> Unit,
    onClose: () -> Unit,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = navigationTarget,
                actions = buildList {
                    // The action list is empty unless the state is a failure; in that case it
                    // holds a single DefaultOption that calls onReset.
                    val withAction = state.isFailure
                    if (withAction) add(ActionSpec.DefaultOption(onClick = onReset))
                }.toPersistentList(),
            )
        },
    ) { innerPadding ->
        OverlayBox.boxLayout(
            result = state,
            modifier = Modifier.padding(innerPadding),
            failureContent = { failure ->
                buildErrorDialog(
                    failure = failure,
                    onRetry = onRetry,
                    onValidationAction = onValidationAction,
                    onClose = onClose,
                )
            },
            valueContent = { PreviewLambdas.sampleContentLambda() },
        )
    }
}

/**
 * Reads the current value; callers inside composition recompose whenever it changes.
 */
private fun State<Result2>.unwrapState(): Result2 {
    return value
}
