/*
 * Turns a failed result into on-screen error UI: ErrorContent maps the throwable to error info and
 * logs it. It then shows MessageContent inline for dismissible errors, or a dialog for other kinds
 * that goes away for good once its lambda has run. MessageContent lays out a centered, scrollable
 * message. ErrorScreens2 forwards to both functions unchanged.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.error2.ErrorMapper
import app.layout2.LayoutComponents
import app.logging.AppLog
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.components.TextComponent
import app.ui.theme.AppDimensions
import model3.AccountEvent

@Composable
fun ErrorContent(failure: Result2.Failure, onErrorType: (AccountEvent.ErrorEvent) -> Unit, modifier: Modifier = Modifier) {
  // Set once the dialog's lambda runs and never reset, so the dialog stays hidden while this stays
  // in composition; plain remember does not keep it across a configuration change.
  var wasVisible by remember { mutableStateOf(value = false) }
  // A null result means nothing is shown or logged for this failure.
  val errorInfo = ErrorMapper.instance.toErrorInfo(LocalContext.current, failure.throwable)

  errorInfo?.let {
    // Runs on every composition in which the failure maps to info, not only the first.
    AppLog.logger.logError(failure.throwable, StringLookup.lookup(id = 33973))

    if (it.isDismissible) {
      // The restart action exists only when the failure carries meta, and tapping it calls that
      // meta's restart.
      MessageContent(it.message, it.details, failure.meta?.let { metaInfo -> TaggedItem(stringResource(StringIds2.restartLabel), StringLookup.lookup(id = 33974)) { metaInfo.restart() } }, modifier)
    }

    // A non-dismissible BLOCKED error gets neither the inline message nor a dialog here.
    if (!it.isDismissible && !wasVisible && it.type != AccountEvent.ErrorEvent.BLOCKED) {
      ErrorDialog(it) {
        // Set before the type is handed on, which hides the dialog on the next composition.
        wasVisible = true
        // An error of no known kind is not handed on.
        it.type?.let(onErrorType)
      }
    }
  }
}

@Composable
fun MessageContent(message: String, details: String?, action: TaggedItem?, modifier: Modifier = Modifier) {
  // Vertical scrolling keeps long text reachable while the column stays centered in the full size.
  Column(
    LayoutComponents.responsiveWidth(modifier.testTag(StringLookup.lookup(id = 33977)).fillMaxSize()).padding(horizontal = AppDimensions.sizeDp32).verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center
  ) {
    TextComponent(message, modifier = Modifier.align(Alignment.CenterHorizontally), error = details, link = action)
  }
}

/** Callers reach the functions of this file through [ErrorScreens2]. */
object ErrorScreens2 {
    @Composable
    fun ErrorContent(failure: Result2.Failure, onErrorType: (AccountEvent.ErrorEvent) -> Unit, modifier: Modifier = Modifier) = app.error.ErrorContent(failure = failure, onErrorType = onErrorType, modifier = modifier)

    @Composable
    fun MessageContent(message: String, details: String?, action: TaggedItem?, modifier: Modifier = Modifier) = app.error.MessageContent(message = message, details = details, action = action, modifier = modifier)
}
