/*
 * Builds the contacts screen in Compose, plus the sample data used to fill it. AccountsRoute
 * collects ContactsViewModel state and passes it, with view-model callbacks, into AccountsScreen.
 * AccountsScreen wraps everything in a SearchField. Inside it shows an AccountSummary picker and
 * then two nested result boxes: the outer one covers the contact load, and the inner one covers
 * the grouped search result rendered by ItemList. Snackbar messages are driven by uiState.change,
 * and the list scrolls back to the top each time the search result changes.
 */
package accounts.ui

import accountform.ContactsState
import accountform.ContactsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.Account
import app.account6.AccountType
import app.alert.SettingsItem
import app.composables.ActionSpec
import app.composables.SearchField
import app.error.ErrorContent
import app.error.ScrollableScreen
import app.error.boxLayout
import app.finance.BankAccount
import app.format3.CaseNormalizer
import app.icons.spacer2
import app.layout2.ResponsiveContainer
import app.list.ItemList
import app.list.Row
import app.mapping5.format
import app.selection.SelectionScreen
import app.settings6.Section
import app.settings6.SettingItem
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.lifecycleEffect
import app.ui.picker.PickerScreen
import app.ui.snackbar.SnackbarHostWithAction
import app.ui.theme.AppDimensions
import app.result.Result2
import app.result.mapValue
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sorts required items first, because !required is false for them and false orders before true.
 * Ties are broken by key without regard to case, so keys "b", "A", "c" with only "c" required come
 * out as c, A, b.
 */
private val accountComparator = compareBy<SettingItem> { !it.required }.thenBy { it.key.lowercase() }

/**
 * Merges two copies of the same four-item section, with the copy's titles suffixed, giving eight
 * items where every key appears twice. It then recomputes required from the lowercased key prefix,
 * sorts with accountComparator, and groups the result into a map keyed by null or by initial
 * letter.
 */
val groupedAccounts =
    (
        newAccountList(
            listOf(
                newAccountItem(StringLookup.get(27338), newContactNamed(StringLookup.get(27346)), StringLookup.get(27339), StringLookup.get(27337)),
                newAccountItem(StringLookup.get(27340), newContactNamed(StringLookup.get(27346)), StringLookup.get(27341), StringLookup.get(27337)),
                newAccountItem(StringLookup.get(27342), newContactNamed(StringLookup.get(27346)), StringLookup.get(27343), StringLookup.get(27337)),
                newAccountItem(StringLookup.get(27344), newContactNamed(StringLookup.get(27346)), StringLookup.get(27345), StringLookup.get(27337)),
            ),
        ).items.filterIsInstance<SettingItem>() +
            newAccountList(
                listOf(
                    newAccountItem(StringLookup.get(27338), newContactNamed(StringLookup.get(27346)), StringLookup.get(27339), StringLookup.get(27337)),
                    newAccountItem(StringLookup.get(27340), newContactNamed(StringLookup.get(27346)), StringLookup.get(27341), StringLookup.get(27337)),
                    newAccountItem(StringLookup.get(27342), newContactNamed(StringLookup.get(27346)), StringLookup.get(27343), StringLookup.get(27337)),
                    newAccountItem(StringLookup.get(27344), newContactNamed(StringLookup.get(27346)), StringLookup.get(27345), StringLookup.get(27337)),
                ),
            ).items.filterIsInstance<SettingItem>()
                .map { it.copy(title = "${it.title}${StringLookup.get(27299)}") }
    )
        .map { it.copy(required = it.key.lowercase().startsWith(StringLookup.get(27301))) }
        .sortedWith(accountComparator)
        .groupBy {
            // Required items are grouped under a null key, the rest by their first letter
            if (it.required) null else it.key.first().toString().uppercase()
        }
/**
 * Sample AccountContacts state with one savings account as the selected account and two current
 * accounts as its contacts.
 */
val sampleUiState =
    ContactsState.AccountContacts(
        account =
            Account(
                productId = StringLookup.get(27304),
                accountNumber = StringLookup.get(27305),
                name = StringLookup.get(27306),
                accountKind = AccountType.SAVINGS_ACCOUNT,
            ),
        contacts =
            listOf(
                Account(
                    productId = StringLookup.get(27307),
                    accountNumber = StringLookup.get(27308),
                    name = StringLookup.get(27309),
                    accountKind = AccountType.CURRENT_ACCOUNT,
                ),
                Account(
                    productId = StringLookup.get(27310),
                    accountNumber = StringLookup.get(27311),
                    name = StringLookup.get(27312),
                    accountKind = AccountType.CURRENT_ACCOUNT,
                ),
            ),
    )

/**
 * Shows the selected account as a header row and lets the user pick another from the contacts.
 * Clicks go to the caller's callback and also to an AccountSelectionScreen tracker.
 */
@Composable
private fun AccountSummary(uiState: ContactsState, onAccountSelected: (Account) -> Unit, modifier: Modifier = Modifier) {
    val title = stringResource(StringIds2.accountPickerTitle)
    // Evaluates to null when contacts is not an AccountContacts value, for example while loading
    // or after a failure. In that case the name and statement fall back to looked-up strings.
    val contact = uiState.contacts.value as? ContactsState.AccountContacts
    // The formatted account number is also passed through CaseNormalizer to become the row's
    // semantic text, so accessibility services read the normalized form.
    val statement =
        "${contact?.account?.accountNumber?.let {
            stringResource(
                StringIds2.accountNumberFormat,
                it,
            )
        } ?: StringLookup.get(27314)}"
    // Created on every recomposition, because it is not wrapped in remember.
    val tracker = SelectionScreen.AccountSelectionScreen()
    val account =
        SettingsItem.SwitchItem(
            title = (uiState.contacts.value as? ContactsState.AccountContacts)?.account?.name ?: StringLookup.get(27314),
            subtitle = title,
            description = statement,
            semantics = { text = AnnotatedString(CaseNormalizer.normalizeText(statement)) },
        )
    // The picker's items come from mapping the contacts result to the contact list, which gives
    // null for any state other than AccountContacts.
    PickerScreen<Account>(
        headerItem = account,
        dialogTitle = title,
        result = uiState.contacts.mapValue { (it as? ContactsState.AccountContacts)?.contacts },
        itemContent = { selection, onClick ->
            val statement =
                selection.accountNumber?.let {
                    // Each contact row formats its own account number, with a different fallback
                    // string from the header's when the number is null.
                    stringResource(
                        StringIds2.accountNumberFormat,
                        it,
                    )
                } ?: StringLookup.get(3880)
            SettingsItem.SwitchItem(
                title = selection.name,
                subtitle = title,
                description = statement,
                semantics = { text = AnnotatedString(CaseNormalizer.normalizeText(statement)) },
                onClick = onClick,
            )
        },
        onItemSelected = {
            onAccountSelected(it)
            tracker.onSelect()
        },
        onShown = {
            tracker.onDismiss()
        },
        onHeaderClick = {
            tracker.onCancel()
        },
        modifier = modifier,
    )
}

/**
 * Stateless screen. Every action goes back through the lambda parameters, and all of them default
 * to no-ops so the screen can be shown without a view model.
 */
@Composable
fun AccountsScreen(
    uiState: ContactsState,
    canAddAccount: Boolean,
    onItemClick: (SettingItem) -> Unit = {},
    onBack: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onSnackbarDismissed: () -> Unit = {},
    onQueryChange: (String?) -> Unit = {},
    onClearQuery: () -> Unit = {},
    onAddAccount: () -> Unit = {},
    onSummaryClick: (Account) -> Unit = {},
    modifier: Modifier = Modifier,
    query: String? = null,
) {
    // Forwards resume and pause lifecycle events. In AccountsRoute these consume saved changes and
    // clear the pending change.
    lifecycleEffect(
        onResume = onResume,
        onPause = onPause,
    )

    // Search starts as visible only when an initial query was supplied. The remember has no key,
    // so later changes to the query parameter do not reset it.
    var searchVisible by remember {
        mutableStateOf(
            query != null,
        )
    }

    val listState: LazyListState = rememberLazyListState()
    // Updates searchVisible before forwarding the query: null or "" hides search, and any other
    // text shows it.
    val wrappedQueryChange: (String?) -> Unit = {
        searchVisible = !it.isNullOrEmpty()
        onQueryChange(it)
    }
    val snackbarHostState = remember { SnackbarHostState() }

    // A snackbar is shown only for a pending change. NONE renders nothing, and any other value not
    // listed falls back to a generic looked-up message.
    if (uiState.change != ContactsState.ContactChange.NONE) {
        val actionLabel = stringResource(StringIds2.snackbarAction)
        when (uiState.change) {
            ContactsState.ContactChange.CONTACT_ADDED ->
                stringResource(StringIds2.contactAdded)

            ContactsState.ContactChange.CONTACT_EDITED ->
                stringResource(StringIds2.contactEdited)

            ContactsState.ContactChange.CONTACT_DELETED ->
                stringResource(StringIds2.contactDeleted)

            else ->
                StringLookup.get(27326)
        }.let { message ->
            LaunchedEffect(uiState.change) {
                val result =
                    snackbarHostState.showSnackbar(
                        message = message,
                        actionLabel = actionLabel,
                    )
                // Only a dismissal clears the change. If the user performs the action,
                // onSnackbarDismissed is not called.
                if (result == SnackbarResult.Dismissed) {
                    onSnackbarDismissed()
                }
            }
        }
    }

    // Once search has become visible, expanded is set true and nothing here resets it. It later
    // decides whether the empty-state text is a live region.
    var expanded by remember { mutableStateOf(false) }
    if (searchVisible) {
        expanded = true
    }

    // Both onSearch and the option badge correspond to going back, and dismissing the field clears
    // the query through onClearQuery.
    SearchField(
        onSearch = onBack,
        placeholder = stringResource(StringIds2.searchHint),
        onQueryChange = wrappedQueryChange,
        modifier = modifier,
        actions =
            listOfNotNull(
                if (!canAddAccount) {
                    // listOfNotNull drops this null, so without add permission the action list is
                    // empty rather than holding a placeholder.
                    null
                } else {
                    ActionSpec.Option(
                        label = Icons.addIcon,
                        badge = StringIds2.addContactDescription,
                        action = onAddAccount,
                        tag = StringLookup.get(27327),
                    )
                },
            ).toPersistentList(),
        label = stringResource(StringIds2.contactsTitle),
        initialQuery = query,
        snackbarHost = { SnackbarHostWithAction(snackbarHostState, StringLookup.get(3948)) },
        closeIcon = false,
        onDismiss = onClearQuery,
        optionBadge = StringIds2.backDescription,
        content = { values: PaddingValues ->
            ResponsiveContainer {
                // Start and end insets are resolved with the current layout direction.
                Column(
                    modifier =
                    Modifier.padding(
                        start = values.calculateStartPadding(LocalLayoutDirection.current),
                        top = values.calculateTopPadding(),
                        end = values.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = values.calculateBottomPadding(),
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The summary sits above the results and stays visible whether the contact
                    // load is loading, failed or succeeded.
                    AccountSummary(
                        uiState,
                        onSummaryClick,
                        Modifier.padding(
                            start = AppDimensions.sizeDp16,
                            end = AppDimensions.sizeDp16,
                            top = AppDimensions.sizeDp16,
                            bottom = AppDimensions.sizeDp16,
                        ),
                    )
                    // The outer box follows the contact load and the inner box follows the search
                    // result. The grouped list is shown only when both have a value.
                    boxLayout(
                        result = uiState.contacts,
                        loadingContent = AccountsDialogState.create(),
                        failureContent = {
                            ErrorContent(uiState.contacts as Result2.Failure, onErrorType = {}, modifier)
                        },
                        valueContent = {
                            boxLayout(
                                result = uiState.searchResult,
                                failureContent = {
                                    ErrorContent(uiState.searchResult as Result2.Failure, onErrorType = {}, modifier)
                                },
                                valueContent = {
                                    val groups =
                                        (it as Map<String?, List<SettingItem>>)
                                            .mapKeys {
                                                // The null group key is replaced with the
                                                // required-group header text, so required items get
                                                // a visible section title.
                                                it.key ?: stringResource(StringIds2.requiredGroupHeader)
                                            }.mapValues {
                                                it.value.toImmutableList()
                                            }.toImmutableMap()
                                    if ((uiState.searchResult.value as? Map<*, *>).isNullOrEmpty() && !uiState.searchResult.isSuccess) {
                                        // Which text is shown depends on search: with a query it
                                        // reports no search results, and without one it reports no
                                        // contacts.
                                        val announcement =
                                            stringResource(
                                                if (searchVisible) {
                                                    StringIds2.noSearchResults
                                                } else {
                                                    StringIds2.noContacts
                                                },
                                            )
                                        ScrollableScreen.showScrollable(
                                            text = announcement,
                                            modifier =
                                            Modifier
                                                .testTag(StringLookup.get(38829))
                                                .semantics {
                                                    // The polite live region is added only after search
                                                    // has been expanded, so the empty-state change is
                                                    // announced then.
                                                    if (expanded) liveRegion = LiveRegionMode.Polite
                                                },
                                        )
                                    } else {
                                        // Rows show each item's key paired with its formatted
                                        // kind, and clicks return the whole SettingItem.
                                        ItemList(
                                            sections = groups,
                                            onClick = onItemClick,
                                            state = listState,
                                            toRow = { Row.PairRow(it.key, it.kind.format()) },
                                        )
                                        spacer2()
                                    }
                                },
                            )
                        },
                    )
                }
            }
            LaunchedEffect(uiState.searchResult) {
                // Keyed on searchResult, so every new result resets the shared listState to the
                // first item.
                launch(Dispatchers.Main) {
                    listState.scrollToItem(0)
                }
            }
        },
    )
}

/**
 * Collects state only while the lifecycle is at least started. It maps view-model functions onto
 * the screen's callbacks and seeds the query from the state's query text.
 */
@Composable
fun AccountsRoute(viewModel: ContactsViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    AccountsScreen(
        state,
        canAddAccount = viewModel.canManageAddressBook(),
        onItemClick = viewModel::linkContact,
        onBack = viewModel::onClose,
        onResume = viewModel::consumeSavedChanges,
        onPause = viewModel::clearChange,
        onSnackbarDismissed = viewModel::clearChange,
        onQueryChange = viewModel::setQuery,
        onClearQuery = viewModel::onResume,
        onAddAccount = viewModel::openAddressBook,
        onSummaryClick = viewModel::selectAccount,
        modifier = modifier,
        query = state.query?.text,
    )
}

/**
 * Both constructor arguments default to looked-up strings.
 */
fun createAccount(accountNumber: String = StringLookup.get(27333), name: String = StringLookup.get(27334)) =
    BankAccount(accountNumber, name)

/**
 * Builds a SettingItem and renames parameters onto its fields: summary goes to code, trailing to
 * hint, changed to visible, directive to value, and hideFinancialOptions to overridden. Items are
 * required by default.
 */
private fun newAccountItem(
    key: String,
    account: BankAccount,
    title: String,
    summary: String,
    trailing: String? = null,
    required: Boolean = true,
    changed: Boolean = false,
    directive: String? = null,
    hideFinancialOptions: Boolean? = null,
): SettingItem =
    SettingItem(
        key = key,
        kind = account,
        title = title,
        code = summary,
        hint = trailing,
        required = required,
        visible = changed,
        value = directive,
        overridden = hideFinancialOptions,
    )

/**
 * The section's count is taken from the list size, so an empty list gives Section(0, emptyList()).
 */
private fun newAccountList(items: List<SettingItem>) = Section(items.size, items)

/**
 * Only the iban is set, and the name is passed into it.
 */
private fun newContactNamed(name: String) = BankAccount(iban = name)
