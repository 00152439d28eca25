/*
 * Shows a card's status above sections of action rows, with pull-to-refresh, a back button and an
 * error screen with retry. RefreshScreen collects the view model's state and turns its methods
 * into callbacks for PullRefreshContent. PullRefreshContent maps the state's error, drives the
 * pull indicator and lays out the scaffold. ShowContent then picks between the list and the error
 * message, and buildSections turns the nested action lists into throttled, clickable rows. A pull
 * calls onRefresh once, and the indicator is ended only after the state's loading flag turns
 * false.
 */
package app.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.ImageSource
import app.alert.SettingsItem
import app.action.LabelItem
import app.button.TaggedItem
import app.cardmanagement.CardDetailTracker
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorScreens2
import app.error2.ErrorInfo
import app.error2.ErrorMapper
import app.flow9.nullIfEmpty
import app.helpers.CardStateMapper
import app.list2.UiState.ActionItem
import app.list3.AppBars
import app.list4.ListState
import app.list4.ListViewModel
import app.list4.UiState
import app.locale.LocaleLocalHolder
import app.section.SectionModel
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.card.CardSection
import app.ui.card.CardType
import app.ui.effects.LifecycleEffects
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

@Composable
fun RefreshScreen(
    viewModel: ListViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, so no state arrives while the screen
    // is in the background; reading value here recomposes the screen on every new state.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    PullRefreshContent(
        listState = state.value,
        onBack = { viewModel.dismiss() },
        onRefresh = { viewModel.refresh() },
        onResume = { viewModel.consumeRefreshRequest() },
        onAction = { a -> viewModel.handleAction(a) },
        modifier = modifier,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PullRefreshContent(
    listState: ListState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onResume: () -> Unit,
    onAction: (UiState) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null result means there is no error to show, and ShowContent then draws the list instead
    // of the error screen.
    val errorInfo = ErrorMapper.instance.toErrorInfo(LocalContext.current, listState.error)

    // consumeRefreshRequest is handed over as the resume handler, so the view model gets a chance
    // to act each time the screen comes back.
    LifecycleEffects.lifecycleEffect(
        onResume = onResume
    )

    val isLoading = listState.loading
    val pullToRefreshState = rememberPullToRefreshState()
    // The effect exists only while the indicator is refreshing, so its key of true makes it run
    // once per pull; when refreshing ends it leaves composition, and the next pull starts it
    // afresh.
    if (pullToRefreshState.isRefreshing) {
        LaunchedEffect(true) {
            onRefresh()
            CardDetailTracker.trackDetailDrag()
        }
    }
    // Stop the refresh indicator once loading has finished.
    LaunchedEffect(isLoading) {
        // The refreshing check keeps a change in loading that happens without a pull, such as a
        // retry from the error screen, from touching the indicator.
        if (pullToRefreshState.isRefreshing && !isLoading) {
            pullToRefreshState.endRefresh()
        }
    }

    // The nested scroll connection passes the content's overscroll drags to the pull state, and
    // clipping keeps the indicator inside the padded area.
    AppScaffold(
        modifier = modifier,
        topBar = { AppBars.showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onBack), title = stringResource(StringIds2.screenTitle)) }
    ) { paddingValues ->
        Box(
            Modifier
                .padding(paddingValues)
                .clipToBounds()
                .nestedScroll(pullToRefreshState.nestedScrollConnection)
                .testTag(StringLookup.lookup(39685)),
            contentAlignment = Alignment.TopStart
        ) {
            // A Box draws its children in order, so placing the indicator after the content draws
            // it on top.
            ShowContent(errorInfo, listState, onRefresh, onAction)

            PullToRefreshContainer(
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@Composable
private fun ShowContent(
    errorInfo: ErrorInfo?,
    listState: ListState,
    onRefresh: () -> Unit,
    onAction: (UiState) -> Unit
) {
    val context = LocalContext.current
    // The locale and context are used together to format the status text and its accessibility
    // text.
    val locale: Locale = LocaleLocalHolder.getLocaleLocal().current
    if (errorInfo == null) {
        // Sections are built only when there is no error, so a failed load shows no stale rows.
        val sections = buildSections(listState.items, onAction)
        ItemListScreen.Content(
            sections = sections,
            content = {
                val currentCardState = listState.state
                val status = currentCardState.booking
                CardSection(
                    CardType.Standard,
                    currentCardState.detail.name,
                    stringResource(StringIds2.cardSubtitle, currentCardState.detail.label),
                    persistentListOf(
                        SettingsItem.InputItem(
                            title2 = CardStateMapper.buildCardLabel(status),
                            description2 = StatusMessages.buildStatusText(status, context, locale),
                            icon2 = ImageSource.CardVariant.CardVariantFilled,
                            semantics2 = { text = StatusMessages.buildAnnotatedStatus(status, context, locale) },
                            leading = LabelItem(CardStateMapper.resolveIconId(status, currentCardState.detail.type)),
                            trailing = LabelItem(Icons.blocked, stringResource(StringIds2.blockedLabel))
                                .takeIf { CardStateMapper.isBlocked(status.owner) }
                        )
                    ),
                    Modifier,
                )
            }
        )
    } else {
        // Retry calls onRefresh directly, which skips the pull indicator and the drag tracking
        // done for a pull.
        ErrorScreens2.MessageContent(errorInfo.message, errorInfo.details,
            action = TaggedItem(stringResource(StringIds2.retryLabel), StringLookup.lookup(26802), content = onRefresh))
    }
}

@Composable
private fun buildSections(list: List<List<UiState>>, onAction: (UiState) -> Unit): ImmutableList<SectionModel> {
    // Remembered so that every row uses the same throttler across recompositions; a new one on
    // each pass would not hold state between clicks.
    val throttler = remember { Throttler() }
    // Each inner list becomes one section in the same order, so an empty inner list yields an
    // empty section and an empty outer list yields no sections.
    return list.map { section ->
        section.map { action ->
            ActionItem(
                label = stringResource(titleRes(action)),
                description = statusText(action, LocalContext.current.resources).nullIfEmpty(),
                clickable = action.enabled,
                icon = LabelItem(iconRes(action)),
                // Clicks are only offered for enabled actions and are throttled.
                onClick = if (action.enabled) ({ throttler.runThrottled { onAction(action) } }) else null,
                testTag = action::class.simpleName
            )
        }.toImmutableList().let { SectionModel(it, hasAction = true) }
    }.toImmutableList()
}
