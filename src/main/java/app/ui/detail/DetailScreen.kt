/*
 * Renders a detail screen for one account and its route. DetailScreen collects the ViewModel's ui
 * state in a lifecycle-aware way and hands it, with the ViewModel's detailState and two callbacks,
 * to the stateless DetailContent. DetailContent builds a header item from the account, a footer
 * action shown only when the state is enabled, and one primary chip that runs a callback and then
 * makes an accessibility announcement. detailRows turns the route's fields into label/value rows
 * and splices in summaryRows, which gives either schedule rows or a single execution-date row. The
 * same ui state drives both the chip's item state and a load-state overlay.
 */
package app.ui.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.semantics.text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.Account
import app.account6.AccountType
import app.account3.Destination
import app.action.LabelItem
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.detail2.DetailState
import app.detail2.DetailViewModel
import app.error.OverlayScaffold
import app.finance.Adjustment
import app.finance.Code
import app.finance.CurrencyAmount
import app.flow5.ViewUtils
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import app.format3.IbanGrouper
import app.format3.IdFormatter
import app.icon.AlertModel
import app.icon.ListItemView
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.mapping5.format
import app.mapping5.formatIdentifier
import app.mapping5.frequencyLabelRes
import app.ui4.ScrollableColumnScreen
import app.ui10.LabelWithIcon as MenuAction
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import strings.bk_2
import ui.banner.Banner.BannerContent

/** Placeholder account. */
private val placeholder = Account(
    productId = bk_2.a(19539),
    bankName = bk_2.a(19540),
    name = bk_2.a(19541),
    balance = CurrencyAmount(Code.Primary, 123.45),
    accountKind = AccountType.CURRENT_ACCOUNT,
)

/**
 * Collects the ViewModel state and delegates to [DetailContent]; `onRefresh` forwards to
 * `refreshIfNeeded()`.
 */
@Composable
fun DetailScreen(
    viewModel: DetailViewModel,
    modifier: Modifier,
) {
    // Only uiState is collected as Compose state here; detailState is passed on as a plain
    // property read from the ViewModel.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The back icon is wired to onRefresh, which is refreshIfNeeded, while the primary chip's
    // click goes to reset through onAccountClick.
    DetailContent(
        uiState = uiState,
        detailState = viewModel.detailState,
        onAccountClick = viewModel::reset,
        onRefresh = viewModel::refreshIfNeeded,
        modifier = modifier,
    )
}

/**
 * Stateless content composable for [DetailScreen].
 */
@Composable
fun DetailContent(
    uiState: Result2?,
    detailState: DetailState,
    onAccountClick: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition because LocalView is only available inside a composable; the chip's
    // click lambda later uses this view as the target of the announcement.
    val rootView = LocalView.current.rootView
    // Resolved up front because stringResource is composable and cannot be called from inside the
    // onClick lambda.
    val announcement = stringResource(app.strings.StringIds2.actionDoneAnnouncement)

    // Header: description is derived from mode.
    val bookingKindLabel = detailState.item.accountName
    // When accountName is null, a bk_2 fallback string becomes the format argument;
    // formatIdentifier then combines the formatted text with detailState.mode.
    val headerDescription = formatIdentifier(
        detailState.mode,
        stringResource(app.strings.StringIds2.detailHeaderDescription, bookingKindLabel ?: bk_2.a(19549)),
    )
    val heroAccount = detailState.item
    // A missing balance yields a null icon rather than an icon wrapping an empty amount.
    val heroIcon = heroAccount.balance
        ?.let { amount -> Adjustment.AmountOnly(amount) }
    val accountInfoItem = SettingsItem.SwitchItem(
        title = heroAccount.number.orEmpty(),
        description = headerDescription,
        icon = heroIcon,
        semantics = remember<SemanticsPropertyReceiver.() -> Unit>(headerDescription) {
            {
                // The accessibility text is the case-normalized description, not the account
                // number that is shown as the title.
                text = AnnotatedString(text = CaseNormalizer.normalizeText(headerDescription))
            }
        },
    )
    // Becomes null when detailState.enabled is false, and that null is what gets passed as the
    // footer.
    val actionLabel = MenuAction(
        label = stringResource(app.strings.StringIds2.actionTitle),
        icon = LabelItem(app.strings.Icons.actionIcon, stringResource(app.strings.StringIds2.actionIconDescription)),
    ).takeIf { detailState.enabled }

    // Holds exactly one primary chip, whose item state is built from uiState, the same value that
    // feeds the overlay below.
    val actions = persistentListOf(
        ChipSpec(
            ChipSpec.ChipVariant.Primary,
            TaggedItem(
                text = stringResource(app.strings.StringIds2.primaryActionLabel),
                bk_2.a(19550),
                itemState = ItemState.ItemStateFactory.Create(uiState, true),
            ) {
                // The callback runs before the announcement, so the spoken confirmation follows
                // the action.
                onAccountClick()
                ViewUtils.announceForAccessibility(rootView!!, announcement)
            },
        ),
    )

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.ShowTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(
                    onRefresh,
                ),
                title = stringResource(app.strings.StringIds2.detailTitle),
            )
        },
    ) { innerPadding ->
        LayoutComponents.ResponsiveContainer(modifier = Modifier.padding(innerPadding)) {
            // The account header is the content block, and all route rows go into a single alert
            // labelled with the route's image.
            ScrollableColumnScreen.ItemList(
                content = {
                    SettingsItemRenderer.Render(accountInfoItem)
                },
                alerts = listOf(
                    AlertModel(
                        label = ListItemView.Icon.ImageIcon(image = detailState.route.image),
                        items = detailRows(detailState = detailState).toImmutableList(),
                    ),
                ),
                actions,
                Modifier,
                footer = actionLabel,
            )
        }

        // Draws its loading or error state from the same uiState that the chip's item state uses.
        OverlayScaffold.loadStateOverlay(uiState, onRetry = {})
    }
}

/**
 * Rows come in a fixed order: owner type, name, notes, IBAN, identifier, then the schedule or date
 * rows, then priority. Each optional field adds its row only when it is non-null.
 */
@Composable
private fun detailRows(detailState: DetailState): List<BannerContent> =
    buildList {
        val route = detailState.route
        route.ownerType?.let { type ->
            add(BannerContent(stringResource(app.strings.StringIds2.ownerTypeLabel), ownerLabel(type)))
        }
        add(
            BannerContent(
                stringResource(app.strings.StringIds2.nameLabel),
                route.name + bk_2.a(19556) + route.bookingKind.format(),
                if (route.isVerified) {
                    LabelItem(app.strings.Icons.verifiedIcon, stringResource(app.strings.StringIds2.verifiedLabel))
                } else {
                    null
                },
            ),
        )
        // Empty notes are skipped as well as null ones; a note of length zero fails the takeIf.
        route.notes?.takeIf { it.length > 0 }?.let {
            add(BannerContent(stringResource(app.strings.StringIds2.notesLabel), it))
        }
        route.iban?.let {
            // How the IBAN and the identifier are grouped for display is left to IbanGrouper and
            // IdFormatter.
            add(BannerContent(stringResource(app.strings.StringIds2.ibanLabel), IbanGrouper.groupInFours(it)))
        }
        route.identifier?.let {
            add(BannerContent(stringResource(app.strings.StringIds2.identifierLabel), IdFormatter.formatGroupedId(it)))
        }
        addAll(summaryRows(detailState))
        route.priority?.let {
            add(
                BannerContent(
                    stringResource(app.strings.StringIds2.priorityLabel),
                    when (it) {
                        Destination.Priority.URGENT -> stringResource(app.strings.StringIds2.priorityUrgent)
                        else -> stringResource(app.strings.StringIds2.priorityNormal)
                    },
                ),
            )
        }
    }

/**
 * With a schedule, this yields four rows (start date, frequency, from date and count), using
 * fallback strings when fromDate or count is null. Without a schedule, it yields one
 * execution-date row. The editable suffix is appended only when a date exists and
 * detailState.editable is true. A missing date shows the same bk_2 string that is used as the
 * non-editable suffix.
 */
@Composable
private fun summaryRows(detailState: DetailState): List<BannerContent> =
    detailState.route.schedule?.let { schedule ->
        listOf(
            BannerContent(
                stringResource(app.strings.StringIds2.scheduleStartDateLabel),
                DateFormatter.formatDateComposable(schedule.startDate),
            ),
            BannerContent(
                stringResource(app.strings.StringIds2.scheduleFrequencyLabel),
                stringResource(schedule.frequency.frequencyLabelRes()),
            ),
            BannerContent(
                stringResource(app.strings.StringIds2.scheduleFromDateLabel),
                schedule.fromDate?.let { DateFormatter.formatDateComposable(it) }
                    ?: stringResource(app.strings.StringIds2.scheduleNoFromDate),
            ),
            BannerContent(
                stringResource(app.strings.StringIds2.scheduleCountLabel),
                schedule.count?.toString() ?: stringResource(app.strings.StringIds2.scheduleNoCount),
            ),
        )
    } ?: listOf(
        BannerContent(
            stringResource(app.strings.StringIds2.executionDateLabel),
            detailState.route.date?.let { DateFormatter.formatDateComposable(it) }
                ?.plus(if (detailState.editable) stringResource(app.strings.StringIds2.editableDateSuffix) else bk_2.a(19552))
                ?: bk_2.a(19552),
        ),
    )

@Composable
private fun ownerLabel(type: Destination.OwnerType?): String = when (type) {
    Destination.OwnerType.PERSONAL -> stringResource(app.strings.StringIds2.ownerTypePersonal)
    Destination.OwnerType.BUSINESS -> stringResource(app.strings.StringIds2.ownerTypeBusiness)
    Destination.OwnerType.UNKNOWN -> bk_2.a(19554)
    null -> bk_2.a(19554)
}
