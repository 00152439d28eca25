/*
 * Shows a product detail screen built from an online view model's state. DetailScreen collects the
 * model's state flow, reads its action state and passes both, with the model's refresh,
 * loadActions and handleEvent methods as callbacks, to renderContent. renderContent draws a top
 * bar, a scrolling column with a welcome text, an image card with the product name and slogan over
 * it, and one action button, then adds an OverlayScaffold driven by the same result. The button's
 * state and the overlay both come from that one result, so both follow each change the flow emits.
 */
package app.preview5

import model3.AccountEvent.ErrorEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.showTopAppBar
import button.ActionButton
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import coil.ImageLoader
import coil.request.ImageRequest
import app.composables.ActionSpec
import app.composables.AppScaffold
import ui.connectivity.OnlineViewModel
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import image.CroppedImageFromSource
import kotlinx.collections.immutable.persistentListOf
import layout.ResponsiveContainer
import app.model.Tag
import app.error.OverlayScaffold
import app.result.Result2
import app.icons.spacer1
import app.icons.spacer2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppTheme
import app.ui.theme.sizeDp16
import app.ui.theme.sizeDp24
import app.ui.theme.sizeDp56

@Composable
fun DetailScreen(
    viewModel: OnlineViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // so off-screen updates are not collected until the screen is started again.
    val asyncState by (viewModel.state.collectAsStateWithLifecycle())
    val uiState = viewModel.actionState

    // Reading the delegated asyncState here subscribes this composition, so each new emission
    // recomposes and passes the new result down.
    val result = asyncState

    renderContent(
        actionUiState = uiState,
        result = result,
        onRefresh = viewModel::refresh,
        onLoadActions = viewModel::loadActions,
        onError = viewModel::handleEvent,
        modifier = modifier
    )
}

/**
 * Stateless renderer: it reads no view model and reports user actions only through the callbacks.
 * The placeholder defaults to a lambda that draws nothing and is handed unchanged to the image.
 */
@Composable
internal fun renderContent(
    actionUiState: ActionUiState,
    result: Result2?,
    onRefresh: () -> Unit,
    onLoadActions: () -> Unit,
    onError: (ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable (
        ImageRequest,
        ImageLoader
    ) -> Unit = { _, _ -> }
) {
    // Precondition: actionUiState.content must be a Screen.Product, otherwise this cast throws
    // ClassCastException before anything is drawn.
    val account = (actionUiState.content as Screen.Product)

    // The top bar's single DefaultOption action calls onLoadActions when clicked.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onClick = onLoadActions
                    )
                )
            )
        }
    ) { innerPadding ->
        ResponsiveContainer(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Scrollable column. The horizontal padding of sizeDp24 comes after verticalScroll, so
            // it is applied to the content inside the scroll area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                spacer1()
                Text(
                    text = account.welcomeMessage,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.body
                )
                spacer1()

                // aspectRatio takes width over height, and 3 / 4f is 0.75, so the height is width
                // / 0.75: a 300dp wide card is 400dp tall. The clip rounds the corners of the
                // image and of anything drawn above it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(3 / 4f)
                        .clip(RoundedCornerShape(25.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The content lambda fills its parent with the theme's imageOverlay color
                    // through matchParentSize.
                    CroppedImageFromSource(
                        source = Tag(value = account.assetId),
                        modifier = Modifier.fillMaxSize(),
                        placeholder = placeholder,
                        content = {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(
                                        color = AppTheme.colors.imageOverlay
                                    )
                            )
                        }
                    )
                    // Declared after the image, so the Box draws this text column above it,
                    // anchored at the bottom start. The 56dp end padding keeps the text further
                    // from the right edge than the 16dp start padding does from the left.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = sizeDp16,
                                end = sizeDp56
                            )
                            .align(Alignment.BottomStart),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The surface color is used as the text color over the image.
                        Text(
                            text = account.productName,
                            color = MaterialTheme.colorScheme.surface,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTheme.typography.body
                                .copy(fontWeight = FontWeight.Bold)
                        )
                        Text(
                            text = account.productSlogan,
                            color = MaterialTheme.colorScheme.surface,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTheme.typography.body
                        )
                        spacer2()
                    }
                }

                spacer1()
                val label =
                    stringResource(id = StringIds2.actionLabel)
                // ItemState.create derives the button's state from the current result, with
                // enabled fixed to true. Clicking runs onRefresh, which DetailScreen binds to
                // viewModel::refresh.
                ActionButton(
                    item = TaggedItem(
                        name = label,
                        testTag = StringLookup.lookup(12376),
                        state = ItemState.create(
                            result = result,
                            enabled = true
                        ),
                        content = onRefresh
                    ),
                    size = WindowSizeClass.LargeFullWidth
                )
                spacer1()
            }
        }
    }

    // Takes the same result as the button and forwards error events to onError, which DetailScreen
    // binds to viewModel::handleEvent.
    OverlayScaffold(state = result, onError = onError)
}
