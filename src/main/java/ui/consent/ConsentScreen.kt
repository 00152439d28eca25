package ui.consent

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.error.InteractionType
import app.error.boxOverlay
import app.error.loadStateOverlay
import app.finance.IntPair
import app.list3.showCenteredTitleBar
import app.result.Result2
import app.ui4.DetailContent
import app.ui4.ScrollableDetailScreen
import biometric.consent.ui.BiometricConsentViewModel
import consent.ConsentItem
import consent.ConsentKind
import consent.LinkTarget
import consent.NoticeSource
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import model3.AccountEvent
import java.net.URI

@Composable
internal fun ConsentScreen(
    viewModel: BiometricConsentViewModel,
    modifier: Modifier = Modifier
) {
    // Both flows are collected with the lifecycle, so collection pauses while the screen is below
    // its active state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val result by viewModel.resultFlow.collectAsStateWithLifecycle()
    ConsentContent(
        router = viewModel.router,
        uiState = uiState,
        result = result,
        onDismiss = viewModel::onDismiss,
        onProceed = viewModel::proceedWithStep,
        onRequest = viewModel::requestConsent,
        onUriResult = viewModel::onUriResult,
        onRetry = { viewModel.onRetry() },
        modifier = modifier
    )
}

@Composable
private fun ConsentContent(
    router: IntPair?,
    uiState: Result2?,
    result: Result2?,
    onDismiss: () -> Unit,
    onProceed: (ConsentItem) -> Unit,
    onRequest: (ConsentItem) -> Unit,
    onUriResult: (URI) -> Unit,
    onRetry: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                progress = router,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onDismiss)
                )
            )
        },
        content = { paddingValues ->
            // Until the first state arrives nothing is drawn.
            boxOverlay(
                uiState ?: return@AppScaffold,
                modifier = Modifier.padding(paddingValues),
                onRetry = onRetry
            ) { items ->
                val item = (items as List<*>).firstOrNull() as ConsentItem?
                // Only the first item is shown. An empty list gives a null kind, and it and any
                // other kind render nothing.
                when (item?.kind) {
                    ConsentKind.INFORM_USER,
                    ConsentKind.INTRODUCTION -> {
                        // The cast throws if an INFORM_USER or INTRODUCTION item carries anything
                        // but NoticeSource.Inform, so kind and source must agree.
                        val source = item.notice.content.source as NoticeSource.Inform
                        ScrollableDetailScreen(
                            heading = source.title,
                            primary = TaggedItem(
                                name = source.label,
                                testTag = bk_2.a(35133),
                                content = { onProceed(item) }
                            ),
                            false,
                            action = item.notice.content.link?.toAction(onUriResult)
                        )
                    }
                    ConsentKind.ASK_FOR_CONSENT -> {
                        // ASK_FOR_CONSENT items must carry NoticeSource.Ask, or this cast throws.
                        val source = item.notice.content.source as NoticeSource.Ask
                        // Tracks which button was pressed so only that one shows the loading state
                        var acceptClicked by remember { mutableStateOf(false) }

                        DetailContent(
                            title = source.title,
                            body = source.text,
                            primary = TaggedItem(
                                name = source.acceptLabel,
                                testTag = bk_2.a(35135),
                                state = when {
                                    // While result reports success, the button that was tapped
                                    // shows loading and the other is disabled. Both are enabled
                                    // again when result is null or not a success.
                                    result?.isSuccess == true && acceptClicked -> ItemState.LOADING
                                    result?.isSuccess == true -> ItemState.DISABLED
                                    else -> ItemState.ENABLED
                                },
                                content = {
                                    acceptClicked = true
                                    onProceed(item)
                                }
                            ),
                            secondary = TaggedItem(
                                name = source.declineLabel,
                                testTag = bk_2.a(35136),
                                state = when {
                                    // acceptClicked starts false, so a success with no tap yet
                                    // puts this decline button, not accept, into loading.
                                    result?.isSuccess == true && !acceptClicked -> ItemState.LOADING
                                    result?.isSuccess == true -> ItemState.DISABLED
                                    else -> ItemState.ENABLED
                                },
                                content = {
                                    acceptClicked = false
                                    onRequest(item)
                                }
                            ),
                            // Each button carries its own loading state, so the layout's busy flag
                            // stays off.
                            busy = false,
                            paired = false,
                            link = item.notice.content.link?.toAction(onUriResult)
                        )
                    }
                    else -> {}
                }
            }
        }
    )
    // This overlay follows result, not uiState, and blocks interaction. Proceed and request
    // therefore each drive the page content and the blocking overlay through separate flows.
    loadStateOverlay(
        result,
        interaction = InteractionType.BLOCK_INTERACTION,
        onRetry = onRetry
    )
}

/**
 * Builds the optional link action. Items without a link get a null actionUp.
 */
private fun LinkTarget.toAction(onOpen: (URI) -> Unit): TaggedItem {
    return TaggedItem(
        name = name,
        testTag = bk_2.a(39681),
        content = { onOpen(uri) }
    )
}
