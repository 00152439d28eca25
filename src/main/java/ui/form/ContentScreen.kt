/*
 * Shows a review screen for a Selection: a list of label and value rows, a confirm button and, for
 * value selections only, a second button that opens a choice dialog. StatefulScreen reads the
 * selection, icon flag, callbacks and a result flow from RequestViewModel and passes them to
 * ScreenBody. Two remembered booleans drive the screen. Confirming the dialog hides it and sets
 * the second flag, which makes ScreenBody collect the result flow and feed its state to a loader
 * overlay. Dismissing the overlay clears that flag, so the flow is no longer collected. The row
 * builders turn accounts, parties, dates and flags into display strings before wrapping them in
 * BannerContent.
 */
package ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account7.RequestViewModel
import app.approval.PostalAddress
import app.approval.Registration
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.error.InteractionType
import app.error.OverlayScaffold
import app.finance.BankAccount
import app.format3.CardNumberGrouper
import app.format3.DateFormatter
import app.list3.AppBars
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.IntLabelPair
import app.ui4.ItemList
import app.ui4.TitledItems
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import ui.banner.Banner

object ContentScreen {
    @Composable
    private fun ScreenBody(
        selection: Selection,
        showIcon: Boolean,
        onClose: () -> Unit,
        onConfirm: () -> Unit,
        flow: Flow<Result2>,
        modifier: Modifier = Modifier,
        initiallyShowDialog: Boolean = false
    ) {
        // The back icon in the top bar calls onClose, and the content lambda's inner padding is
        // applied to the ItemList further down.
        AppScaffold(
            modifier = modifier,
            topBar = { 
                AppBars.showTopAppBar(
                    title = null,
                    navigationIcon = NavigationIcon.BackIcon(onClose)
                ) 
            }
        ) { inner ->
            // showDialog indicates whether the choice dialog is visible.
            val showDialog = remember { mutableStateOf(initiallyShowDialog) }
            // showServerDialog gates collecting the result flow and showing its overlay.
            val showServerDialog = remember { mutableStateOf(false) }
            // The dialog is only composed while showDialog is true. The dismiss request and the
            // dismiss button both clear it, so either way out hides it.
            if (isDialogShown(showDialog)) {
                AlertDialogs.AlertDialogContent(
                    onDismiss = { setDialogShown(showDialog, false) },
                    title    = stringResource(StringIds2.choiceDialogTitle),
                    text     = stringResource(StringIds2.choiceDialogText),
                    dismissButton = TaggedItem(stringResource(StringIds2.choiceDialogDismiss)) {
                        setDialogShown(showDialog, false)
                    },
                    confirmButton = TaggedItem(
                        name = stringResource(StringIds2.choiceDialogConfirm),
                        testTag = StringLookup.lookup(28522)
                    ) {
                    // One click handler switches the result overlay on and hides the dialog, so
                    // the next recomposition both drops the dialog and starts collecting the flow.
                    setDialogExpanded(showServerDialog, true)
                    setDialogShown(showDialog, false)
                    }
                )
            }
            // If expanded, collect from the Flow.
            val uiState = if (isDialogExpanded(showServerDialog))
                // Because the collect call sits inside this branch, it leaves composition when the
                // flag turns false, which stops collection. Until the flow emits, the state holds
                // Result2.Success(). While the flag is false, uiState is null.
                getUiState(flow.collectAsStateWithLifecycle(initialValue = Result2.Success()))
            else null
            val heading = stringResource(StringIds2.listHeading)
            // The rows depend on the runtime subtype of selection; see buildRowsFor.
            val sourcePairs: TitledItems = TitledItems(
            items = buildRowsFor(selection).toPersistentList()
        )
            // Both branches invoke onConfirm; only the label and the test tag differ between value
            // and model selections.
            val confirmButton = if (selection is Selection.ValueSelection)
                TaggedItem(
                    name = stringResource(StringIds2.confirmValueSelection),
                    testTag = StringLookup.lookup(28523),
                    content = { onConfirm() }
            )
            else
                TaggedItem(
                    name = stringResource(StringIds2.confirmModelSelection),
                    testTag = StringLookup.lookup(28524),
                    content = { onConfirm() }
            )
            val dialogButton = TaggedItem(
                    name = stringResource(StringIds2.openChoiceDialog),
                    testTag = StringLookup.lookup(28525)
                ){
                setDialogShown(showDialog, true)
                }
            // Only a ValueSelection gets the dialog-opening button. For a ModelSelection, busyItem
            // is null, so the dialog cannot be opened from this screen.
            val openDialog = if (selection is Selection.ValueSelection) dialogButton else null
            // takeIf yields null when showIcon is false, so ItemList then receives no image.
            val infoIcon = IntLabelPair(Icons.infoIcon, stringResource(StringIds2.infoIconLabel)).takeIf { showIcon }
            ItemList(
                title = heading,
                section = sourcePairs,
                taggedItem = confirmButton,
                modifier = Modifier.padding(inner),
                image   = infoIcon,
                style = Banner.BannerStyle.ICON_ROW,  
                busyItem = openDialog
            )
            // The overlay receives null whenever the flag is off. Its onDismiss clears the flag,
            // which ends collection on the next recomposition.
            OverlayScaffold.loadStateOverlay(
                result = uiState,
                interaction = InteractionType.LOADER_OVERLAY,
                onDismiss = { setDialogExpanded(showServerDialog, false) },
            )
        }
    }

    @Composable
    fun StatefulScreen(
        viewModel: RequestViewModel,
        modifier: Modifier = Modifier
    ) {
        // initiallyShowDialog keeps its default of false here, so the dialog starts hidden. The
        // selection comes from viewModel.handler.
        ScreenBody(
            selection = viewModel.handler,
            showIcon  = viewModel.isEnabled(),
            onClose   = viewModel::onClose,
            onConfirm = viewModel::onConfirm,
            flow = viewModel.observeResults(),
            modifier = modifier
        )
    }

    /**
     * These setters forward to the write functions, which assign MutableState.value. The
     * assignment is what makes the Compose readers of that state recompose.
     */
    private fun setDialogShown(showDialog: MutableState<Boolean>, value: Boolean) { writeDialogShown(showDialog, value) }

    private fun setDialogExpanded(showServerDialog: MutableState<Boolean>, value: Boolean) { writeDialogExpanded(showServerDialog, value) }


    private fun isDialogShown(showDialog: MutableState<Boolean>): Boolean = showDialog.value

    private fun writeDialogShown(showDialog: MutableState<Boolean>, value: Boolean) { showDialog.value = value }

    private fun isDialogExpanded(showServerDialog: MutableState<Boolean>): Boolean = showServerDialog.value

    private fun writeDialogExpanded(showServerDialog: MutableState<Boolean>, value: Boolean) { showServerDialog.value = value }

    /**
     * Reading value while composing subscribes the caller to later emissions of the collected
     * state.
     */
    private fun getUiState(uiStateState: State<Result2>): Result2 = uiStateState.value

    /**
     * The value is used both as the message and as the label. In the label, every occurrence of
     * one lookup string is replaced by another, while the message keeps the value unchanged.
     */
    private fun buildRow(label: String, value: String): Banner.BannerContent =
        Banner.BannerContent(
            title = label,
            message = value,
            label = value
        .replace(StringLookup.lookup(3334), StringLookup.lookup(3335))
        )

    @Composable
    private fun formatAccountNumber(account: BankAccount): String {
        // With an IBAN present, it is grouped in fours and returned as is. Otherwise the branch
        // code and account number are assembled with their labels and lookup separators. The
        // trim() only applies to that assembled fallback, because a member call binds tighter than
        // the ?: operator.
        return account.iban
            ?.let { CardNumberGrouper.groupInFours(it) }
            ?: buildString {
                append(StringLookup.lookup(3337))
                append(stringResource(StringIds2.branchCodeLabel))
                append(StringLookup.lookup(3337))
                append(account.bankBranchCode)
                append(StringLookup.lookup(3338))
                append(stringResource(StringIds2.accountNumberLabel))
                append(StringLookup.lookup(3337))
                append(account.accountNumber)
                append(StringLookup.lookup(3337))
            }
                .trim()
    }

    @Composable
    private fun formatParty(
        address: PostalAddress?,
        reference: String?,
        showLabel: Boolean
    ): String {
        // Falls back to a lookup string when either the address or its name is null.
        val formattedName = address?.name ?: (StringLookup.lookup(3340))

        // A null address gives an empty list, which joins to an empty string rather than null.
        val addressLines = address
            ?.addressLines
            .orEmpty()
            .joinToString(StringLookup.lookup(3341))

        val addressTypeLabel = stringResource(StringIds2.partyLabel)
            .takeIf { showLabel }

        // A non-empty reference wins. An empty or null reference falls back to a resource string,
        // but only when showLabel is true; otherwise the result is null.
        val referencePartyId = reference
            ?.takeIf { it.isNotEmpty() }
            ?: stringResource(StringIds2.partyReferenceFallback).takeIf { showLabel }

        // Name, address lines, label and reference are appended in that order between lookup
        // separators. The whole string is then trimmed at both ends.
        return buildString {
            // Party name
            append(StringLookup.lookup(3342))
            append(formattedName)
            append(StringLookup.lookup(3343))
            // Address lines
            append(addressLines)
            // Label
            append(StringLookup.lookup(3343))
            append(addressTypeLabel)
            append(StringLookup.lookup(3342))
            // Reference
            append(referencePartyId)
            append(StringLookup.lookup(3342))
        }.trim()
    }

    /**
     * The when has no else branch, so it compiles only while these two cases cover every
     * Selection.
     */
    @Composable
    private fun buildRowsFor(selection: Selection): List<Banner.BannerContent> =
        when (selection) {
            is Selection.ValueSelection   -> buildSingleRows(selection)
            is Selection.ModelSelection -> buildJointRows(selection)
        }

    @Composable
    private fun buildSingleRows(selection: Selection.ValueSelection): List<Banner.BannerContent> {
        // listOfNotNull drops the optional rows. For example, with no firstContact IBAN and
        // showContacts false, four rows remain: account, date, status and info.
        val bounds = selection.dateBounds
        return listOfNotNull(
            buildRow(stringResource(StringIds2.accountRowLabel), formatAccountNumber(bounds.secondContact)),
            bounds.firstContact?.iban?.let { buildRow(stringResource(StringIds2.ibanRowLabel), CardNumberGrouper.groupInFours(it)) },
            buildRow(stringResource(StringIds2.dateRowLabel), DateFormatter.formatDateComposable(bounds.date)),
            buildRow(stringResource(StringIds2.statusRowLabel), stringResource(if (bounds.isPaid) StringIds2.statusTrue else StringIds2.statusFalse)),
            buildRow(stringResource(StringIds2.infoRowLabel), stringResource(StringIds2.infoRowValue)),
            buildRow(stringResource(StringIds2.contactsRowLabel), stringResource(StringIds2.contactsRowValue))
                .takeIf { selection.model.entry.showContacts }
        )
    }

    @Composable
    private fun buildJointRows(selection: Selection.ModelSelection): List<Banner.BannerContent> {
        // requireNotNull throws IllegalArgumentException, with a lookup string as its message,
        // when the draft has no source. Every row below depends on it.
        val filter = requireNotNull(selection.model.draft.source) { StringLookup.lookup(3347) }

        // formatParty and stringResource run even when takeIf later drops the row, so the
        // composable calls stay the same on each pass. For example, with showAddresses true, a
        // mode other than JOINT, a null flag and no contact IBAN, the rows are account, primary
        // party, date and info, plus contacts if showContacts is set.
        return listOfNotNull(
            buildRow(stringResource(StringIds2.accountRowLabel), formatAccountNumber(filter.schedule)),
            selection.period.contact?.iban?.let { buildRow(stringResource(StringIds2.ibanRowLabel), CardNumberGrouper.groupInFours(it)) },

            buildRow(stringResource(StringIds2.primaryPartyRowLabel), formatParty(selection.period.primaryAddress, filter.note, selection.model.entry.showAddresses))
                .takeIf { selection.model.entry.showAddresses },


            buildRow(stringResource(StringIds2.secondaryPartyRowLabel), formatParty(selection.period.secondaryAddress, filter.tag, selection.model.entry.showAddresses))
                .takeIf { selection.period.mode == Registration.Mode.JOINT && selection.model.entry.showAddresses },
            buildRow(stringResource(StringIds2.dateRowLabel), DateFormatter.formatDateComposable(filter.date)),
            filter.flag
                ?.let { buildRow(stringResource(StringIds2.statusRowLabel), stringResource(if (it) StringIds2.statusTrue else StringIds2.statusFalse)) }
                .takeIf { selection.model.entry.showFlags },
            buildRow(stringResource(StringIds2.infoRowLabel), stringResource(StringIds2.infoRowValue)),
            buildRow(stringResource(StringIds2.contactsRowLabel), stringResource(StringIds2.contactsRowValue))
                .takeIf { selection.model.entry.showContacts }
        )
    }
}

/** [ContentScreen.StatefulScreen] as the settings route imports it. */
@Composable
fun StatefulScreen(
    viewModel: RequestViewModel,
    modifier: Modifier = Modifier
) = ContentScreen.StatefulScreen(viewModel, modifier)
