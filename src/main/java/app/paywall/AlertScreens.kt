/*
 * Renders a full-screen alert from a Notification. AlertRoute reads the view model's loading flow
 * and dialog, passes them to AlertScreen, and calls onShow once on entry. AlertScreen lays out an
 * optional top bar, a centered title, optional body text and then renderButtons. renderButtons
 * turns each Banner action into a ChipSpec and splits links from buttons. A tap records the tapped
 * action's index before forwarding the Banner to onAction, so when the loading flag turns true
 * only the matching primary button shows a loading state.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert2.AlertViewModel
import app.list3.showTopAppBar as ShowTopAppBar
import app.banner.Banner
import app.banner.MessageType
import app.banner.Notification
import app.button.ActionButton
import app.button.ButtonSize
import app.button.ChipSpec
import app.button.ItemState
import app.button.LoadingButton
import app.button.ShowTextButton
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.layout.ResponsiveContainer
import app.spacer.ButtonsAfterLinksSpacer
import app.spacer.ButtonsSpacer
import app.spacer.HaltSpacer
import app.spacer.LinksSpacer
import app.strings.StringLookup
import app.ui.content.FlowRow
import app.ui.theme.AppTheme
import app.ui.theme.bodyBottomPadding
import app.ui.theme.bodyTopPadding
import app.ui.theme.screenHorizontalPadding
import app.ui.theme.screenTopPadding
import app.ui.theme.sectionPadding

@Composable
private fun renderButtons(
    notification: Notification,
    loading: Boolean,
    onClick: (Banner) -> Unit,
) {
    // Index of the last tapped action, so only that primary button shows loading.
    // -1 = nothing tapped yet.
    var loadingIndex by remember { mutableIntStateOf(-1) }

    // Builds a ChipSpec per action; links and buttons are then laid out separately.
    val items = notification.actions.mapIndexed { index, banner ->
        val variant = when (banner.appearance) {
            // This when is exhaustive over the three ButtonStyle values, so a new style must also
            // be mapped here and in the tag lookup below.
            Banner.ButtonStyle.LINK -> ChipSpec.ChipVariant.Link
            Banner.ButtonStyle.PRIMARY_BUTTON -> ChipSpec.ChipVariant.Primary
            Banner.ButtonStyle.SECONDARY_BUTTON -> ChipSpec.ChipVariant.Secondary
        }
        ChipSpec(
            variant,
            TaggedItem(
                name = banner.title,
                tag = when (banner.appearance) {
                    // Each style uses its own StringLookup id for the item's tag.
                    Banner.ButtonStyle.LINK -> StringLookup.a(27880)
                    Banner.ButtonStyle.PRIMARY_BUTTON -> StringLookup.a(27879)
                    Banner.ButtonStyle.SECONDARY_BUTTON -> StringLookup.a(27878)
                },
                state = if (
                    banner.appearance == Banner.ButtonStyle.PRIMARY_BUTTON &&
                    loading && loadingIndex == index
                ) {
                    // An item is LOADING only if all three conditions hold: it is a primary style,
                    // the external loading flag is true, and it is the last tapped index. For
                    // example, after tapping index 2, loading=true marks only item 2 as LOADING,
                    // and a primary item at index 0 stays ENABLED.
                    ItemState.LOADING
                } else {
                    ItemState.ENABLED
                },
                onClick = remember(index, onClick, banner) {
                    {
                        // The remember is keyed on index, onClick and banner, so the lambda is
                        // rebuilt only when one of them changes. The index is stored before
                        // onClick runs, so the loading state already points at this item when the
                        // flag flips.
                        loadingIndex = index
                        onClick(banner)
                    }
                },
            ),
        )
    }
    // partition keeps the action order within each group, but all links are drawn before all
    // buttons, wherever they sit in notification.actions.
    val (links, others) = items.partition { it.variant == ChipSpec.ChipVariant.Link }

    if (links.isNotEmpty()) {
        LinksSpacer()
        links.forEach { ShowTextButton(item = it.label) }
    }

    if (others.isNotEmpty()) {
        // The gap above the buttons depends on whether a block of links was drawn just before
        // them.
        if (links.isEmpty()) ButtonsSpacer() else ButtonsAfterLinksSpacer()
        FlowRow {
            others.forEach { spec ->
                when (spec.variant) {
                    // Primary actions use ActionButton and secondary ones use LoadingButton, both
                    // at full width.
                    ChipSpec.ChipVariant.Primary -> ActionButton(item = spec.label, size = ButtonSize.LargeFullWidth)
                    ChipSpec.ChipVariant.Secondary -> LoadingButton(item = spec.label, size = ButtonSize.LargeFullWidth)
                    else -> return@FlowRow
                }
            }
        }
    }
}

/**
 * Shows the notification's title, optional content and action buttons. The top bar with
 * a close icon is shown for every category except HALT.
 */
@Composable
fun AlertScreen(
    notification: Notification,
    loading: Boolean,
    onClose: () -> Unit,
    onAction: (Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For HALT the top bar slot stays empty, so no close icon is shown and onClose is never
    // attached in that case.
    AppScaffold(
        modifier = modifier,
        topBar = {
            if (notification.category != MessageType.HALT) {
                ShowTopAppBar(
                    navigationIcon = NavigationIcon.Close(onClose),
                )
            }
        },
    ) { paddingValues ->
        ResponsiveContainer(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            // The column scrolls vertically, so long body text cannot push the action buttons out
            // of reach.
            Column(
                modifier = Modifier
                    .padding(
                        start = screenHorizontalPadding, end = screenHorizontalPadding,
                        top = screenTopPadding, bottom = sectionPadding,
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // HALT screens have no top bar, so this spacer adds room at the top in its place.
                if (notification.category == MessageType.HALT) HaltSpacer()
                // The title is marked as a heading for accessibility services.
                Text(
                    text = notification.title,
                    modifier = Modifier.semantics { heading() },
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title,
                )
                // When content is null, the body text and its padding are left out entirely.
                notification.content?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(
                            start = sectionPadding, end = sectionPadding,
                            top = bodyTopPadding, bottom = bodyBottomPadding,
                        ),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )
                }
                // onAction is passed on as the click handler for every action, links included.
                renderButtons(notification, loading, onAction)
            }
        }
    }
}

@Composable
fun AlertRoute(viewModel: AlertViewModel, modifier: Modifier = Modifier) {
    // With collectAsStateWithLifecycle, the flow is collected only while the lifecycle is at least
    // STARTED.
    val loading by viewModel.isLoading.collectAsStateWithLifecycle()

    // Close and action taps go straight to the view model's dismiss and onAction.
    AlertScreen(
        notification = viewModel.dialog,
        loading = loading,
        onClose = viewModel::dismiss,
        onAction = viewModel::onAction,
        modifier = modifier,
    )

    // The constant key makes onShow run once when AlertRoute enters composition. Recompositions
    // don't repeat it, but leaving and re-entering composition does.
    LaunchedEffect(true) { viewModel.onShow() }
}
