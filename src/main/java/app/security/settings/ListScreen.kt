/*
 * Renders a settings list screen from a Result2 whose value is read as a ListState.
 * showConnectedScreen collects the ShortcutsViewModel state and maps the item, footer and retry
 * callbacks onto view model calls. showScreen then wraps everything in a scaffold with a
 * collapsing medium title bar and a snackbar host. It hands the body to OverlayBox.boxOverlay as a
 * lambda that casts the state to ListState and draws showItemsContent. Retry can come from the
 * overlay or from the snackbar action, and both paths call the same onRetry.
 */
package app.security.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.OverlayBox
import app.feed2.ListState
import app.feed2.SettingsSection
import app.button.TaggedItem
import app.ui3.ListItems
import app.icons.SpacerSizes
import app.ui.snackbar.SnackbarHostUtils
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.result.Result2
import app.layout2.LayoutComponents
import app.composables.AppScaffold
import app.list3.AppBars
import shortcuts.ShortcutsViewModel
import app.strings.StringDecoder
import app.strings.StringIds2
import app.strings.Icons
import kotlinx.collections.immutable.ImmutableList

@Composable
private fun showMessageLabel(message: String) {
  // The caller's message is formatted into the string resource, so the label changes whenever a
  // different message is passed.
  val shareMyMessage = stringResource(StringIds2.message_label, message)
  // The horizontal inset is the sum of two dimension constants, and the test tag lets UI tests
  // find this label.
  Text(
    text = shareMyMessage,
    modifier =
      Modifier.fillMaxWidth()
        .padding(horizontal = AppDimensions.sizeDp16 + AppDimensions.sizeDp4, vertical = AppDimensions.sizeDp0)
        .testTag(StringDecoder.decode(36860)),
    style = AppTheme.typography.labelStyle(),
  )
}

@Composable
private fun showItemsContent(
  list: ImmutableList<SettingsSection>,
  onItemClick: (SettingsSection) -> Unit,
  onFooterClick: () -> Unit,
  message: String,
) {
  LayoutComponents.ResponsiveContainer {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
      // Row keys come from each section's hashCode, so the lazy list ties row state to a section
      // rather than to its index when the list changes.
      items(count = list.size, key = { index -> list[index].hashCode() }) { index ->
        val section = list[index]
        // Clicking a row runs the TaggedItem content lambda, which passes that row's own section
        // to onItemClick.
        ListItems.ListItem(
          item = TaggedItem(name = stringResource(section.titleRes()), testTag = section.tagFor(), content = { onItemClick(section) }),
          iconRes = section.iconRes(),
        )
      }
      // The footer block is a single lazy item placed after all section rows, so it scrolls with
      // them and still appears when the list is empty.
      item {
        SpacerSizes.spacer1()
        ListItems.ListItem(
          item = TaggedItem(name = stringResource(StringIds2.footer_item_title), testTag = StringDecoder.decode(15394), content = onFooterClick),
          iconRes = Icons.footer_item_icon,
        )
        SpacerSizes.spacer1()
        showMessageLabel(message = message)
        SpacerSizes.spacer4()
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showScreen(
  result: Result2,
  onItemClick: (SettingsSection) -> Unit,
  onFooterClick: () -> Unit,
  onRetry: () -> Unit,
  message: String,
  modifier: Modifier,
) {
  // remember keeps one SnackbarHostState across recompositions, and both the effect below and the
  // scaffold's snackbar host share it.
  val snackbarHostState = remember { SnackbarHostState() }

  // Snackbar with a retry action while the loaded state has hasMore == false
  (result.value as ListState?).also {
    // A null value skips the snackbar entirely.
    if (it != null && !it.hasMore) {
      // Both strings are resolved here because stringResource is composable and cannot be called
      // inside the effect's coroutine.
      val error = stringResource(StringIds2.snackbar_message)
      val retrying = stringResource(StringIds2.snackbar_action)
      // The key is true whenever this line runs, so the effect starts once when the branch enters
      // composition. It is cancelled, dismissing the pending snackbar, when hasMore becomes true
      // or the value turns null.
      LaunchedEffect(it != null && !it.hasMore) {
        val result = snackbarHostState.showSnackbar(
          message = error,
          actionLabel = retrying,
        )
        // Only pressing the action button retries, while a swipe or timeout dismissal does
        // nothing.
        when (result) {
          SnackbarResult.ActionPerformed -> {
            onRetry()
          }
          SnackbarResult.Dismissed -> {}
        }
      }
    }
  }

  // Scroll behavior for collapsing title
  val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
    rememberTopAppBarState(),
  )

  // The nestedScroll connection feeds list scrolling into the title bar, which collapses as
  // content scrolls up and expands again when the list returns to its top.
  AppScaffold(
    modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    topBar = {
      AppBars.showMediumTitleBar(title = stringResource(StringIds2.screen_title), scrollBehavior = scrollBehavior)
    },
    snackbarHost = { SnackbarHostUtils.SnackbarHostWithAction(snackbarHostState, StringDecoder.decode(7626)) },
  ) { paddingValues ->
    OverlayBox.boxOverlay(result = result, modifier = Modifier.padding(paddingValues), onRetry = { onRetry() }) { state ->
      showItemsContent(list = (state as ListState).items, onItemClick = onItemClick, onFooterClick = onFooterClick, message = message)
    }
  }
}

@Composable
fun showConnectedScreen(viewModel: ShortcutsViewModel, message: String, modifier: Modifier = Modifier) {
  // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
  // screen recomposes with the latest state when it becomes visible again.
  showScreen(
    result = viewModel.state.collectAsStateWithLifecycle().value,
    onItemClick = { viewModel.selectAction(it) },
    onFooterClick = { viewModel.initialise() },
    onRetry = { viewModel.refresh() },
    message = message,
    modifier = modifier,
  )
}
