/*
 * Shows a status view model's load state on a screen. StateScreen collects the model's nullable
 * LoadResult flow and hands it to a private content composable. That composable wraps boxLayout in
 * AppScaffold and supplies an error lambda and a default loading provider. The error lambda
 * resolves the failure's throwable into ErrorInfo through getErrorInfo, then shows its message,
 * its details and a retry item.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.AppScaffold
import app.error2.ErrorInfo
import app.error2.ErrorMapper
import app.error.MessageContent
import app.error.boxLayout
import domain.LoadResult
import app.strings.StringIds2
import app.strings.StringLookup
import app.flow5.abbreviateThrowableName
import app.viewmodels.StatusViewModel

@Composable
fun StateScreen(
    vm: StatusViewModel,
    modifier: Modifier = Modifier
) {
    // The state is collected lifecycle-aware and may be null before any result arrives.
    val screenState by vm.state.collectAsStateWithLifecycle()
    StateScreenContent(
        screenState = screenState,
        modifier = modifier,
    )
}

/**
 * The star projection lets any LoadResult payload pass through, since this code reads only a
 * failure's throwable and retry.
 */
@Composable
private fun StateScreenContent(
    screenState: LoadResult<*>?,
    modifier: Modifier = Modifier,
) {
    // The context is read inside the error lambda because getErrorInfo needs it to resolve
    // strings. Only the message and details of the ErrorInfo reach MessageContent; its title is
    // not passed on.
    AppScaffold(
        modifier = modifier,
        content = { padding ->
            boxLayout(
                uiState = screenState,
                modifier = Modifier.padding(padding),
                onError = { failure ->
                    val context = LocalContext.current
                    val info = getErrorInfo(context, failure.throwable)
                    MessageContent(
                        message = info.message,
                        details = info.details,
                        action = TaggedItem(
                            name = stringResource(StringIds2.retryLabel),
                            testTag = StringLookup.get(23571)
                        ) {
                            // When retry is null, the retry button does nothing.
                            failure.retry?.invoke()
                        },
                        modifier = Modifier,
                    )

                },
                onLoading = Caption.getDefaultContentProvider()
            )
        },
    )
}

/**
 * The mapper is tried first. If it returns null, the fallback uses resource strings for the title
 * and message. Its details are the abbreviated throwable name, or null when e is null.
 */
private fun getErrorInfo(
    context: Context,
    e: Throwable?
): ErrorInfo {
    // Generic error when the mapper has nothing for this throwable
    return ErrorMapper.toErrorInfo(
        context = context,
        throwable = e
    ) ?: ErrorInfo(
        title = context.getString(StringIds2.errorTitle),
        message = context.getString(StringIds2.errorDescription),
        details = e?.let { abbreviateThrowableName(it) }
    )
}
