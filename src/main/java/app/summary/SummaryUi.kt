/*
 * Draws a payment summary screen with Jetpack Compose. SummaryScreen collects the view model's
 * state and passes it to SummaryCard, along with the view model's close and observeResults
 * callbacks. SummaryCard builds a scaffold holding a back-arrow top bar, one section (a
 * description row plus an amount footer), a header item, a primary action chip and a load-state
 * overlay. Title and amount texts come from resource ids that the resolveValue helpers pick for
 * state.selection. The description text comes from buildDescription: the visible row shows the
 * title unmasked, while its semantics use the masked form.
 */
package app.summary

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.billing.PaymentOptions
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayScaffold
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.helpers.CardStateMapper
import app.list2.UiState
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.section.SectionModel
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.persistentListOf
import ui.viewmodel2.ScreenState
import ui.viewmodel2.ScreenViewModel
import ui.viewmodel2.resolveValue

object SummaryUi {

    /**
     * Stateless: every value shown is read from state, and user actions go only through onBack and
     * onAction, so it can be previewed or tested without a view model.
     */
    @Composable
    fun SummaryCard(
        state: ScreenState,
        onBack: () -> Unit,
        onAction: () -> Unit,
        modifier: Modifier = Modifier
    ) {

        // Context is taken once here because the plain string builders below use
        // context.resources, not stringResource, to format resources with arguments.
        val context = LocalContext.current

        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onBack),
                    title = stringResource(getTertiaryRes(state.selection))
                )
            }
        ) { innerPadding ->

            val noDescriptionLabel = stringResource(StringIds2.descriptionFormat)

            val resources = context.resources

            // takeLast keeps at most four characters, so a shorter token is kept whole and an
            // empty token gives an empty string.
            val masked = state.options.token.takeLast(4)

            val separator = StringLookup.decode(48116)
            val joined = masked.split(separator).joinToString(StringLookup.decode(48117))

            // The value held in year becomes the text semantics of the header item below. It fills
            // summaryText with the joined token and the date formatted for the current locale.
            val year = resources.getString(StringIds2.summaryText, joined,
                DateFormatter.formatDate(state.options.date, LocaleLocalHolder.localeLocal.current))

            val pm = state.options.paymentOptions
            // With no payment options the row label falls back to the same decoded separator used
            // above. maskCardNumber is false here, so the visible label shows the full title.
            val descLabel = pm?.let{buildDescription(
                paymentMethod = it,
                noDescriptionLabel = noDescriptionLabel,
                maskCardNumber = false,
                context = context
            )} ?: separator

            // The semantics lambda reads state.options again and builds the description with
            // masking on, so accessibility services hear the masked title, not the visible one.
            val descriptionItem = UiState.ActionItem(
                label = descLabel,
                onSemantics = {
                    val pm = state.options.paymentOptions
                    val desc = pm?.let{ formatDescription(pm, noDescriptionLabel, true, context) } ?: StringLookup.decode(22834)
                    contentDescription = desc
                }
            )

            val totalLabel = stringResource(StringIds2.totalLabel)

            val amountOptions = state.options.paymentOptions
            // takeIf drops a settings value of zero or less. For example, a value of 0.0 shows the
            // secondary "no amount" resource, while a value above zero is formatted into the
            // primary resource's placeholder.
            val amount = amountOptions?.settings?.takeIf { it.value > 0.0 }
            val amountText = amount?.let {
                stringResource(getPrimaryRes(state.selection),
                    NumberFormatter.formatDecimalDefault(it, LocaleLocalHolder.localeLocal.current, false, 0))
            } ?: stringResource(getSecondaryRes(state.selection))

            val sections = persistentListOf(
                SectionModel(
                    item = descriptionItem,
                    header = totalLabel,
                    footer = amountText,
                    showDividers = true
                )
            )

            val primaryText = stringResource(StringIds2.actionLabel)

            // The chip's item state is derived from state.outcome, so the action chip follows the
            // same load result that the overlay shows.
            val chips = persistentListOf(
                ChipSpec(
                    variant = ChipSpec.ChipVariant.Primary,
                    item = TaggedItem(
                        primaryText,
                        StringLookup.decode(48119),
                        ItemState.ItemStateFactory.from(state.outcome, true),
                        onAction
                    )
                )
            )

            ItemListScreen.Content(
                sections = sections,
                modifier = Modifier.padding(innerPadding),
                content = {
                    val desc = CardStateMapper.buildCardLabel(state.options)
                    val context = LocalContext.current
                    val status = StatusMessages.buildStatusText(state.options, context, LocaleLocalHolder.localeLocal.current)
                    val label = LabelItem(
                        key = resolveValue(state.selection, Icons.labelIcon, Icons.labelIconAlternate),
                        title = null
                    )
                    SettingsItemRenderer.Render(
                        item = SettingsItem.InputItem(
                            title = desc,
                            subtitle = status,
                            leading = label,
                            semantics = {
                                text = AnnotatedString(year)
                            }
                        )
                    )
                },
                chips = chips
            )

            // Placed last in the content lambda, after the list, and driven by state.outcome.
            OverlayScaffold.loadStateOverlay(
                result = state.outcome,
                onRetry = EmptyEventAction
            )
        }
    }

    @Composable
    fun SummaryScreen(
        viewModel: ScreenViewModel,
        modifier: Modifier = Modifier
    ) {

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; each
        // new state recomposes SummaryCard.
        val state by viewModel.state.collectAsStateWithLifecycle()

        SummaryCard(
            state = state,
            onBack = viewModel::close,
            onAction = viewModel::observeResults,
            modifier = modifier
        )
    }

    /**
     * Public entry to the private builder; the card's semantics call it with masking on.
     */
    fun formatDescription(
        paymentMethod: PaymentOptions,
        noDescriptionLabel: String,
        maskCardNumber: Boolean,
        context: Context
    ): String {
        return buildDescription(paymentMethod, noDescriptionLabel, maskCardNumber, context)
    }

    fun getPrimaryRes(paymentMethod: PaymentOptions.PaymentMethod): Int {
        return primaryRes(paymentMethod)
    }

    fun getSecondaryRes(paymentMethod: PaymentOptions.PaymentMethod): Int {
        return secondaryRes(paymentMethod)
    }

    fun getTertiaryRes(paymentMethod: PaymentOptions.PaymentMethod): Int {
        return tertiaryRes(paymentMethod)
    }

    // Joins the method's parts, then appends the title formatted with noDescriptionLabel.
    private fun buildDescription(
        paymentMethod: PaymentOptions,
        noDescriptionLabel: String,
        maskCardNumber: Boolean,
        context: Context
    ): String {
        // Result shape: the items joined by one decoded separator, then a second separator, then
        // the formatted title. For items [A, B] and a non-empty title this gives A, sep, B, sep2,
        // title; with no items and an empty title it returns an empty string.
        val builder = StringBuilder()
        paymentMethod.method.items.forEachIndexed { index, value ->
            if (index > 0) builder.append(StringLookup.decode(14047))
            // Each item must be a String, or the cast throws ClassCastException.
            builder.append(value as String)
        }
        // The second separator is only added when both parts and a title exist, so neither side
        // gets a dangling separator.
        if (paymentMethod.method.items.isNotEmpty() && paymentMethod.title.isNotEmpty()) {
            builder.append(StringLookup.decode(14048))
        }
        if (paymentMethod.title.isNotEmpty()) {
            // When masking, only the last four title characters go into maskedNumberFormat, after
            // normalizeText. Otherwise the whole title is used.
            val titleText = if (maskCardNumber) {
                context.resources.getString(
                    StringIds2.maskedNumberFormat,
                    normalizeText(paymentMethod.title.takeLast(4))
                )
            } else {
                paymentMethod.title
            }
            // noDescriptionLabel is used as a format pattern whose placeholder receives the title
            // text.
            builder.append(
                String.format(noDescriptionLabel, titleText)
            )
        }
        return builder.toString()
    }

    private fun normalizeText(title: String): String {
        // Applies a decoded pattern to the title tail and replaces every match with a decoded
        // replacement; a new Regex is compiled on each call.
        return Regex(StringLookup.decode(14051))
            .replace(title, StringLookup.decode(14052))
    }

    private fun primaryRes(paymentMethod: PaymentOptions.PaymentMethod): Int {
        // Each of these three helpers gives resolveValue the selection plus a main and an
        // alternate string id for one text: amount, no-amount label, or screen title.
        return resolveValue(
            paymentMethod,
            StringIds2.amountFormat,
            StringIds2.amountFormatAlternate
        )
    }

    private fun secondaryRes(paymentMethod: PaymentOptions.PaymentMethod): Int {
        return resolveValue(
            paymentMethod,
            StringIds2.noAmountLabel,
            StringIds2.noAmountLabelAlternate
        )
    }

    private fun tertiaryRes(paymentMethod: PaymentOptions.PaymentMethod): Int {
        return resolveValue(
            paymentMethod,
            StringIds2.screenTitle,
            StringIds2.screenTitleAlternate
        )
    }

}

/** The summary screen as the card replacement route shows it: the same as [SummaryUi.SummaryScreen]. */
@Composable
fun SummaryScreen(
    itemViewModel: ScreenViewModel,
    modifier: Modifier = Modifier,
) = SummaryUi.SummaryScreen(itemViewModel, modifier)
