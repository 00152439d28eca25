/*
 * Shows a summary screen for a SummaryModel. Details passes the summary and three model methods to
 * DetailsContent, which wires them to a back icon, a top-bar option and a bottom remove button.
 * DetailsState turns the summary fields into titled rows for ItemList, using the current locale
 * for numbers and the time of day, and the composable date formatter for dates. DetailsSection
 * only forwards to Details.
 */
package app.dialogs4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.format.TimeFormatter
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.list3.showTopAppBar
import app.locale.LocaleLocalHolder
import app.planner.SummaryModel
import app.strings.StringIds2
import app.ui4.ItemList
import app.ui4.TitledItems
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import ui.banner.Banner

@Composable
internal fun Details(model: SummaryModel, modifier: Modifier = Modifier) {
	// Arguments are positional, so reopen becomes closeDialog (the back icon), clearSelection
	// drives the top-bar option, and close becomes removePeriod (the bottom button).
	DetailsContent(
		model.summary, model::reopen, model::clearSelection, model::close,
		modifier,
	)
}

@Composable
private fun DetailsContent(
	model: SummaryModel.Summary,
	closeDialog: () -> Unit,
	clearSelection: () -> Unit,
	removePeriod: () -> Unit,
	modifier: Modifier = Modifier
) {
	AppScaffold(
		modifier = modifier,
		topBar = {
			showTopAppBar(
				navigationIcon = NavigationIcon.BackIcon(closeDialog),
				actions = persistentListOf(ActionSpec.DefaultOption(clearSelection))
			)
		}
	) { padding ->
		val itemState = DetailsState(model)
		val action = TaggedItem(
			stringResource(StringIds2.summaryRemoveButton),
			bk_2.a(55963),
			onClick = { removePeriod() }
		)
		ItemList(
			title = stringResource(StringIds2.summaryTitle),
			section = itemState,
			taggedItem = action,
			modifier = Modifier.padding(padding)
		)
	}
}

@Composable
private fun DetailsState(model: SummaryModel.Summary): TitledItems {
	// The locale comes from the app's composition local and is used for the number and time
	// formatting below.
	val locale = LocaleLocalHolder.localeLocal.current
	val context = LocalContext.current
	// listOfNotNull drops the secondary and start-date rows when those fields are null, so the
	// list has five to seven rows in a fixed order. For example, with both null the rows are name,
	// period, primary, tertiary and end date.
	val items = listOfNotNull(
		Banner.BannerContent(stringResource(StringIds2.summaryNameLabel), model.name),
		Banner.BannerContent(stringResource(StringIds2.summaryPeriodLabel),
			TimeFormatter.formatTimeOfDay(model.period, context, locale)),
		Banner.BannerContent(stringResource(StringIds2.summaryPrimaryLabel), NumberFormatter.formatDecimalDefault(model.primary, locale)),
		model.secondary?.let { sec ->
			Banner.BannerContent(stringResource(StringIds2.summarySecondaryLabel), NumberFormatter.formatDecimalDefault(sec, locale))
		},
		Banner.BannerContent(stringResource(StringIds2.summaryTertiaryLabel), NumberFormatter.formatDecimalDefault(model.tertiary, locale)),
		model.startDate?.let { start ->
			Banner.BannerContent(title = stringResource(StringIds2.summaryStartDateLabel),
				message = DateFormatter.formatDateComposable(start))
		},
		Banner.BannerContent(stringResource(StringIds2.summaryEndDateLabel), DateFormatter.formatDateComposable(model.endDate)),
	).toPersistentList()
	return TitledItems(items = items)
}

/** Callers reach the functions of this file through [DetailsSection]. */
object DetailsSection {
    @Composable
    internal fun Details(viewModel: SummaryModel, modifier: Modifier = Modifier) = app.dialogs4.Details(model = viewModel, modifier = modifier)
}
