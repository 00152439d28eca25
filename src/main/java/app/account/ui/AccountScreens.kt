/*
 * Shows accounts grouped into sections, fed by the view model's items flow. AccountRoute collects
 * that flow and passes the current Result2, together with view-model callbacks, to
 * AccountScreenLayout. The layout draws a scaffold with a back-arrow top bar and renders a success
 * value as sections of header rows. Tapping a row turns its key back into indices, looks up the
 * Account in the same loaded list and hands it to the selection callback. A loading result also
 * shows an overlay.
 */
package app.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.Account
import app.account6.AccountType
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.boxOverlay
import app.error.loadStateContent
import app.finance.Code
import app.finance.CurrencyAmount
import app.list3.showTopAppBar
import app.mapping5.subtitle
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.lifecycleEffect
import app.ui4.HeaderText
import app.ui4.ItemList
import app.ui4.ItemSection
import app.ui.indicator.OverlayBox
import bank.setup.AccountListViewModel
import bulk.Batch
import kotlinx.collections.immutable.toImmutableList

@Composable
fun AccountRoute(viewModel: AccountListViewModel, modifier: Modifier = Modifier) {
    // Collection follows the lifecycle, so the flow is only gathered while the screen is at least
    // started; the State keeps the last emitted Result2.
    val rawState = viewModel.itemsFlow.collectAsStateWithLifecycle()
    // Reading the value here, during composition, makes the route recompose with each new
    // emission.
    val currentState = currentAccountOf(rawState)
    AccountScreenLayout(
        result = currentState,
        onClose = viewModel::onClose,
        reload = viewModel::restoreState,
        onAccountSelected = viewModel::selectSession,
        modifier = modifier
    )
}

/**
 * A plain unwrap; it must be called from composition for the read to be tracked.
 */
private fun currentAccountOf(rawState: State<Result2>): Result2 {
    return rawState.value
}

@Composable
private fun AccountScreenLayout(
    result: Result2,
    onClose: () -> Unit,
    reload: () -> Unit,
    onAccountSelected: (Account) -> Unit,
    modifier: Modifier = Modifier
) {
    // The view model's restoreState is passed as the resume handler.
    lifecycleEffect(onResume = reload)
    // Resources are taken from the current context and used by subtitle to build each row's note.
    val resources = LocalContext.current.resources
    // The onSelect lambda below captures this reference.
    val onAccountSelectedRef = onAccountSelected
    // Success data is drawn by boxOverlay, and the loading overlay by loadStateContent; both read
    // the same result.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onClose),
                title = stringResource(StringIds2.accountListTitle)
            )
        },
        content = { innerPadding ->
            val scaffoldModifier = Modifier.padding(innerPadding)
            boxOverlay(
                result = result,
                modifier = scaffoldModifier,
                onRetry = { onClose() },
                valueContent = { value ->
                    @Suppress("UNCHECKED_CAST")
                    val successData = value as List<Batch>
                    val sections = successData.mapIndexed { sectionIdx, collection ->
                        val headers = collection.items.mapIndexed { itemIdx, item ->
                            HeaderText(
                                title = "$sectionIdx${StringLookup.get(12150)}$itemIdx",
                                subtitle = (item as Account).name,
                                note = subtitle(item, resources),
                                actionLabel = "${StringLookup.get(12151)}$sectionIdx${StringLookup.get(12150)}$itemIdx"
                            )
                        }.toImmutableList()
                        // Each Batch becomes one section titled by its label, with one header per
                        // item in order. For the second batch's first item the title is "1", a
                        // separator, then "0". The value must be a List of Batch and every item an
                        // Account, or the casts throw ClassCastException.
                        ItemSection(title = collection.label, items = headers)
                    }.toImmutableList()

                    // The selected key holds the section index and the item index around a separator.
                    val onSelect = { i: String ->
                        val sectionIndex = i.substringBefore(StringLookup.get(29827)).toInt()
                        val itemIndex = i.substringAfter(StringLookup.get(29827)).toInt()
                        onAccountSelectedRef.invoke(successData[sectionIndex].items[itemIndex] as Account)
                    }

                    ItemList(items = sections, onClick = onSelect)
                }
            )
            loadStateContent(
                result = result,
                // Loading shows the overlay; a failure shows nothing here.
                loadingContent = { OverlayBox.showOverlay() },
                failureContent = {}
            )
        }
    )
}

/**
 * Builds two batches of one account each: a fixed-term account and then a current account, both
 * with a balance of 1.23 in Code.Primary. All text fields come from StringLookup.
 */
private fun createAccountGroups(): List<Batch> {
    return listOf(
        Batch(
            label = StringLookup.get(17125),
            items = listOf(
                Account(
                    productId = StringLookup.get(17121),
                    accountNumber = StringLookup.get(17122),
                    name = StringLookup.get(17123),
                    label = StringLookup.get(17124),
                    balance = CurrencyAmount(Code.Primary, 1.23),
                    accountKind = AccountType.FIXED_TERM_ACCOUNT
                )
            )
        ),
        Batch(
            label = StringLookup.get(17130),
            items = listOf(
                Account(
                    productId = StringLookup.get(17126),
                    accountNumber = StringLookup.get(17127),
                    name = StringLookup.get(17128),
                    label = StringLookup.get(17129),
                    balance = CurrencyAmount(Code.Primary, 1.23),
                    accountKind = AccountType.CURRENT_ACCOUNT
                )
            )
        )
    )
}
