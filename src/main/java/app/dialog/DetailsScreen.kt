/*
 * Shows a details screen that turns a SessionViewModel's state into a titled list of labelled
 * rows, a register footer and a load-state overlay. DetailsScreen collects three flows and passes
 * their latest values, along with the view model's router and config, to DetailsContent, wiring
 * each callback back into the view model. DetailsContent builds the scaffold, top bar and list.
 * createInfoItems reads the current values held by the QueryStore and adds one row for each value
 * that is present. The same Result2 sets both the footer's state and the overlay.
 */
package app.dialog

import app.ui4.ItemList
import app.ui4.TitledItems
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.loadStateOverlay
import app.composables.AppScaffold
import app.list3.AppBars
import app.button.TaggedItem
import app.button.ItemState
import app.session.SessionViewModel
import app.settings4.QueryStore
import app.result.Result2
import app.format3.DateFormatter
import app.format4.PhoneMaskTransformation
import app.validation.IdNumberValidator
import app.finance.IntPair
import app.strings.StringIds2
import app.composables.ActionSpec
import app.composables.NavigationIcon
import ui.banner.BannerContent
import model3.AccountEvent
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

@Composable
fun DetailsScreen(
    viewModel: SessionViewModel,
    modifier: Modifier = Modifier
) {
    // Each flow is collected with lifecycle awareness, so new values recompose the screen only
    // while the lifecycle is at least started.
    val modeResult by viewModel.selectedDetails.collectAsStateWithLifecycle()
    val itemListTitle by viewModel.titleFlow.collectAsStateWithLifecycle()
    val itemListSubtitle by viewModel.subtitleFlow.collectAsStateWithLifecycle()
    val navigation = viewModel.router
    val settings = viewModel.config

    // Register and refresh both call viewModel.refresh(), while the back icon's dismiss calls
    // onDestroy.
    DetailsContent(
        router = navigation,
        queryStore = settings,
        state = modeResult,
        title = itemListTitle,
        message = itemListSubtitle,
        onRegister = { viewModel.refresh() },
        onDismiss = { viewModel.onDestroy() },
        onRefresh = { viewModel.refresh() },
        onAction = { action -> viewModel.onAction(action) },
        modifier = modifier
    )
}

@Composable
private fun DetailsContent(
    router: IntPair?,
    queryStore: QueryStore,
    state: Result2?,
    title: String?,
    message: String?,
    onDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onRegister: () -> Unit,
    onAction: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding the scaffold passes to its content is applied to the list, so the rows are laid
    // out inside the area left by the top bar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                router,
                navigationIcon = NavigationIcon.BackIcon(onClick = onDismiss),
                actions = persistentListOf(ActionSpec.DefaultOption(onClick = onRefresh)),
            )
        },
        content = { paddingValues ->
            val itemListTitle = stringResource(StringIds2.detailsTitle)
            val itemListData = createInfoItems(queryStore, title, message)
            val itemListFooterText = stringResource(StringIds2.registerButton)
            val footer = TaggedItem(
                text = itemListFooterText,
                tag = bk_2.a(36015),
                state = ItemState.stateMapper(state, true),
                onClick = onRegister
            )
            ItemList(
                title = itemListTitle,
                section = itemListData,
                taggedItem = footer,
                modifier = Modifier.padding(paddingValues)
            )
            loadStateOverlay(
                result = state,
                onRetry = onAction,
            )
        }
    )
}

/**
 * Rows are added in a fixed order, and each source yields either a row or null when its value is
 * absent. For example, if only title and the calendar date are set, the result holds two rows,
 * title before date.
 */
@Composable
private fun createInfoItems(
    queryStore: QueryStore,
    title: String?,
    message: String?
): TitledItems {
    val itemIds = mutableListOf<BannerContent?>()
    // This row appears whenever the state value is non-null, even if toStringOrNull returns null;
    // in that case orEmpty gives it an empty value.
    itemIds += queryStore.settings.state.value?.let {
        FormField(
            label = stringResource(StringIds2.itemLabel),
            value = queryStore.settings.state.toStringOrNull(it).orEmpty(),
        )
    }
    // The cast requires the field's value to be a String or null; any other type throws
    // ClassCastException instead of skipping the row.
    itemIds += (queryStore.settings.nameField.value as String?)?.let {
        FormField(
            label = stringResource(StringIds2.primaryTextLabel),
            value = it,
        )
    }
    itemIds += (queryStore.settings.valueField.value as String?)?.let {
        FormField(
            label = stringResource(StringIds2.secondaryTextLabel),
            value = it,
        )
    }
    // The caller's title and message come from the view model's flows, not from the QueryStore.
    itemIds += title?.let {
        FormField(
            label = stringResource(StringIds2.titleLabel),
            value = title,
        )
    }
    itemIds += message?.let {
        FormField(
            label = stringResource(StringIds2.messageLabel),
            value = message,
        )
    }
    // This row is skipped when the formatter returns null, unlike the state row above, which falls
    // back to an empty string.
    itemIds += queryStore.titleState.toStringOrNull(queryStore.titleState.value)?.let {
        FormField(
            label = stringResource(StringIds2.primaryChoiceLabel),
            value = it,
        )
    }
    // The date is formatted by a composable formatter, so this read must stay within composition.
    itemIds += queryStore.engine.calendar.currentValue.let {
        it?.let {
            FormField(
                label = stringResource(StringIds2.dateLabel),
                value = DateFormatter.formatDateComposable(it),
            )
        }
    }
    // The start and end pickers each format their own current value, and a null result omits the
    // row.
    itemIds += queryStore.engine.startPicker.formatValue(queryStore.engine.startPicker.value)
        ?.let {
            FormField(
                label = stringResource(StringIds2.primaryOptionLabel),
                value = it,
            )
        }
    itemIds += (queryStore.engine.label.value as String?)
        ?.let {
            FormField(
                label = stringResource(StringIds2.detailsTextLabel),
                value = it,
            )
        }
    itemIds += queryStore.engine.endPicker.formatValue(queryStore.engine.endPicker.value)
        ?.let {
            FormField(
                label = stringResource(StringIds2.secondaryOptionLabel),
                value = it,
            )
        }
    // This row is the counterpart of the primary choice row and follows the same null rule.
    itemIds += queryStore.resultState.toStringOrNull(queryStore.resultState.value)
        ?.let {
            FormField(
                label = stringResource(StringIds2.secondaryChoiceLabel),
                value = it,
            )
        }
    // Only the first entry in the filter's validator list is checked, so an IdNumberValidator
    // placed later leaves the value unmasked.
    itemIds += (queryStore.coordinator.filter.value as String?).let {
        it?.let {
            FormField(
                label = stringResource(StringIds2.idNumberLabel),
                // Masked display when the field is validated as an id number
                value = if (queryStore.coordinator.filter.filters
                        .firstOrNull() is IdNumberValidator
                ) PhoneMaskTransformation().format(it) else it
            )
        }
    }
    // filterNotNull drops every absent row, leaving an immutable list in insertion order.
    return TitledItems(items = itemIds.filterNotNull().toPersistentList())
}

/** One labelled row of the details list. */
private fun FormField(label: String, value: String) = BannerContent(title = label, message = value)
