/*
 * Shows a back-navigable list of categories, each with its bookings. PartiesContent collects the
 * view model's item state and hands it, with view-model callbacks, to ScaffoldContent.
 * ScaffoldContent restores items on start and lets an overlay draw the list from the result. Each
 * category becomes up to two sections: an optional role action and its booking rows. A booking tap
 * reports the booking and the category title; a role tap reports the category's title, kind and
 * subtitle.
 */
package app.parties

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.error.OverlayScaffold
import app.format3.DateFormatter
import app.list2.UiState
import app.list3.AppBars
import app.model13.Booking
import app.model13.Category
import app.model13.RepresenteeType
import app.result.Result2
import app.section.SectionModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.LifecycleEffects
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import app.viewmodel2.ItemListViewModel
import kotlinx.collections.immutable.toImmutableList

@Composable
fun PartiesContent(
    viewModel: ItemListViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle only gathers new values while the lifecycle is at least STARTED,
    // so the screen recomposes from the latest state.
    val result by viewModel.itemsState.collectAsStateWithLifecycle()
    ScaffoldContent(
        result = result,
        onDismiss = viewModel::destroy,
        restoreItems = viewModel::restoreItems,
        onChangeFilter = viewModel::changeFilter,
        onSubmitEntry = viewModel::submitEntry,
        modifier = modifier,
    )
}

@Composable
fun ScaffoldContent(
    result: Result2,
    onDismiss: () -> Unit,
    restoreItems: () -> Unit,
    onChangeFilter: (Booking, String) -> Unit,
    onSubmitEntry: (String, RepresenteeType, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // restoreItems is the start callback, so the items are restored when the screen starts, not
    // only on first composition.
    LifecycleEffects.lifecycleEffect(onStart = restoreItems)
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = stringResource(StringIds2.topBarTitle),
                navigationIcon = NavigationIcon.BackIcon(onDismiss),
            )
        },
    ) { padding ->
        val boxModifier = Modifier.padding(padding)
        // The overlay gets the whole result and the dismiss callback; the trailing lambda builds
        // the list from the items it supplies.
        OverlayBox.boxOverlay(
            result,
            boxModifier,
            { onDismiss() },
        ) { items ->
            val rememberedThrottler = remember { Throttler() }
            ItemListScreen.Content(
                buildItems(
                    list = items as List<Category>,
                    throttler = rememberedThrottler,
                    onRoleClick = onSubmitEntry,
                    onPartyClick = onChangeFilter,
                )
            )
        }
        // Called after the box with the same result, so load state is shown over the same padded
        // area.
        OverlayScaffold.loadStateOverlay(
            result,
        )
    }
}

/**
 * Delegates unchanged to buildRoleItems, which returns the flattened sections for all categories.
 */
@Composable
fun buildItems(
    list: List<Category>,
    throttler: Throttler,
    onRoleClick: (String, RepresenteeType, String) -> Unit,
    onPartyClick: (Booking, String) -> Unit,
) = buildRoleItems(list, throttler, onRoleClick, onPartyClick)

@Composable
private fun buildPartyItems(
    list: List<Booking>,
    partyId: String,
    onPartyClick: (Booking, String) -> Unit,
) = list.map {
    // Joins the booking label, a looked-up string and the start date formatted through
    // bookingDateFormat.
    val title = it.label +
            StringLookup.lookup(26336) +
            stringResource(
                StringIds2.bookingDateFormat,
                DateFormatter.formatDateComposable(it.startDate),
            )
    // Only active bookings carry supporting text; for the rest the description is null.
    val supportingText =
        if (it.isActive) {
            stringResource(StringIds2.activeBookingLabel)
        } else {
            null
        }
    // The click passes the booking together with partyId, which is the owning category's title.
    UiState.ActionItem(
        label = title,
        description = supportingText,
        testTag = StringLookup.lookup(26337),
        icon = LabelItem(
            key = Icons.bookingIcon,
            title = null,
        ),
        onClick = {
            onPartyClick(
                it,
                partyId,
            )
        },
    )
}.toImmutableList()

@Composable
private fun buildRoleItems(
    list: List<Category>,
    throttler: Throttler,
    onRoleClick: (String, RepresenteeType, String) -> Unit,
    onPartyClick: (Booking, String) -> Unit,
) = list.map { category ->
    val gid = category.title
    // Gets zero or one action section, then one booking section; flatten keeps that order across
    // categories.
    val headerList = mutableListOf<SectionModel>()
    // The when is exhaustive over the three kinds; LEGAL_REPRESENTEE and UNKNOWN share a title
    // that embeds category.subtitle.
    val title = when (category.kind) {
        RepresenteeType.SELF -> stringResource(StringIds2.selfSectionTitle)
        RepresenteeType.LEGAL_REPRESENTEE,
        RepresenteeType.UNKNOWN,
            -> stringResource(StringIds2.representeeSectionTitle, category.subtitle)
    }
    if (category.enabled) {
        // UNKNOWN gives null, so an enabled UNKNOWN category gets no action section and its header
        // goes to no section at all.
        val otherMessage = when (category.kind) {
            RepresenteeType.SELF,
            RepresenteeType.LEGAL_REPRESENTEE,
                -> stringResource(StringIds2.roleActionLabel)

            RepresenteeType.UNKNOWN -> null
        }
        otherMessage?.let {
            val item = UiState.ActionItem(
                label = otherMessage,
                icon = LabelItem(
                    key = Icons.roleActionIcon,
                    title = null,
                ),
                onClick = {
                    throttler.runThrottled {
                        // Runs inside the shared throttler, which decides whether a repeated tap
                        // reaches onRoleClick.
                        onRoleClick(
                            category.title,
                            category.kind,
                            category.subtitle,
                        )
                    }
                },
            )
            val sectionModel = SectionModel(
                item = item,
                header = title,
            )
            headerList.add(sectionModel)
        }
    }
    // When enabled, the title belongs to the action section rather than the item list.
    val subtitle = if (category.enabled) {
        null
    } else {
        title
    }
    // filterIsInstance drops any item that is not a Booking, so only bookings become rows.
    val rowArr = buildPartyItems(
        list = category.items.filterIsInstance<Booking>(),
        partyId = gid,
        onPartyClick = onPartyClick,
    )
    val model = SectionModel(
        items = rowArr,
        header = subtitle,
    )
    headerList.add(model)
    headerList
}.flatten().toImmutableList()

/** The parties list as the navigation graph shows it: the same as [PartiesContent]. */
@Composable
fun PartiesScreen(
    state: ItemListViewModel,
    modifier: Modifier = Modifier,
) = PartiesContent(state, modifier)
