/*
 * Renders a session screen backed by a polled result. ScreenContent collects the view model's
 * state, triggers one refresh, and passes the current Result2 to ScaffoldContent. ScaffoldContent
 * lets boxLayout choose between a loading view showing the title, an error view with a dismiss
 * action, and an empty value view.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.error.ErrorContent
import app.error.boxLayout
import app.result.Result2
import app.strings.StyleIds2
import app.ui4.ScrollableDetailScreen
import app.ui4.MessageMedia
import app.viewmodels.PollingViewModel

@Composable
fun ScreenContent(viewModel: PollingViewModel, modifier: Modifier = Modifier) {
  // Collection pauses while the lifecycle is below started, so the screen stops reacting to
  // updates in the background.
  val state = viewModel.state.collectAsStateWithLifecycle()
  // The constant key means the refresh runs once when the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(true) { viewModel.refresh() }
  ScaffoldContent(
    title = viewModel.session.title,
    result = state.readValue(),
    onDismiss = viewModel::refresh,
    modifier = modifier
  )
}

/**
 * The dismiss lambda is remembered per onDismiss, so ErrorContent receives the same instance
 * across recompositions until the callback changes.
 */
@Composable
internal fun ScaffoldContent(
  title: String,
  result: Result2,
  onDismiss: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The error slot casts result to Result2.Failure, so boxLayout must call it only for error
  // results. Dismissing always reports false.
  AppScaffold(
    modifier = modifier,
  ) { values ->
    boxLayout(
      result = result,
      modifier = Modifier.padding(values),
      loadingContent = { TitleBar(title) },
      failureContent = { errorWindow ->
        ErrorContent(
          result as Result2.Failure,
          remember(onDismiss) { { onDismiss(false) } }
        )
      },
      valueContent = {}
    )
  }
}

/**
 * Reading value inside composition subscribes the caller, so ScreenContent recomposes whenever the
 * state changes.
 */
private fun State<Result2>.readValue(): Result2 = value

/**
 * Loading view: the session title centered with an icon and no primary button.
 */
@Composable
private fun TitleBar(title: String) {
  ScrollableDetailScreen(
    heading = title,
    primary = null,
    centered = true,
    option = MessageMedia.Icon(StyleIds2.topBarAction)
  )
}
