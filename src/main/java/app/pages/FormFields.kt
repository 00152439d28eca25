/*
 * Builds two picker form fields, one for choosing an account and one for choosing a named date.
 * Each field is a PickerScreen whose header and list rows are SettingsItem.SwitchItem values made
 * by one shared builder. The header shows the current value, or a looked-up fallback title when
 * there is none. Picking a row hands the item to the caller first, then notifies a
 * SelectionScreen. The FormFields object exposes both fields again under one name.
 */
package app.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import app.account6.Account
import app.alert.SettingsItem
import app.data4.NamedDate
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import app.result.Result2 as PickerResult
import app.selection.SelectionScreen
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.picker.PickerScreen

@Composable
fun SelectorField(
    account: Account?,
    result: PickerResult,
    onSelect: (Account) -> Unit,
    modifier: Modifier = Modifier
) {
    val label = stringResource(StringIds.accountFieldLabel)
    // Not wrapped in remember, so each recomposition creates a new instance, and the callbacks
    // below capture the one from that composition.
    val screen = SelectionScreen.AccountSelectionScreen()
    // The header is built without onClick, so its click goes only through onHeaderClick. Each row
    // gets the picker's own onClick. The label is used both as the dialog title and as every
    // item's subtitle.
    PickerScreen(
        headerItem = createAccountItem(account, label),
        dialogTitle = label,
        result = result,
        itemContent = { item: Account, onClick: () -> Unit -> createAccountItem(item, label, onClick) },
        onItemSelected = {
            onSelect(it)
            screen.onSelect()
        },
        onShown = screen::onDismiss,
        onHeaderClick = { screen.onCancel() },
        modifier = modifier.testTag(StringLookup.lookup(34053))
    )
}

@Composable
fun DateField(
    namedDate: NamedDate?,
    result: PickerResult,
    onSelect: (NamedDate) -> Unit,
    modifier: Modifier = Modifier
) {
    val label = stringResource(StringIds.dateFieldLabel)
    // This field follows the same flow as SelectorField, but with NamedDate items and a
    // PersonSelectionScreen receiving the callbacks.
    val screen = SelectionScreen.PersonSelectionScreen()
    PickerScreen(
        headerItem = createDateItem(namedDate, label),
        dialogTitle = label,
        result = result,
        itemContent = { item: NamedDate, onClick: () -> Unit -> createDateItem(item, label, onClick) },
        onItemSelected = {
            onSelect(it)
            screen.onSelect()
        },
        onShown = screen::onDismiss,
        onHeaderClick = { screen.onCancel() },
        modifier = modifier.testTag(StringLookup.lookup(34057))
    )
}

@Composable
private fun createAccountItem(
    account: Account?,
    subtitle: String,
    onClick: (() -> Unit)? = null
): SettingsItem.SwitchItem {
    // This value is never null, because subtitleOf falls back to a looked-up string.
    val description = subtitleOf(account)
    // Accessibility text is derived from the description and only rebuilt when it changes
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(description) {
        { this.text = AnnotatedString(CaseNormalizer.normalizeText(description)) }
    }
    // When account is null, the title falls back to a looked-up string, while the description
    // still holds subtitleOf's fallback.
    return SettingsItem.SwitchItem(
        title = account?.name ?: StringLookup.lookup(34061),
        subtitle = subtitle,
        description = description,
        onClick = onClick,
        semantics = semantics
    )
}

@Composable
private fun createDateItem(
    namedDate: NamedDate?,
    subtitle: String,
    onClick: (() -> Unit)? = null
): SettingsItem.SwitchItem {
    // This item sets no semantics override. The description is null when either namedDate or its
    // date is null.
    return SettingsItem.SwitchItem(
        title = namedDate?.second ?: StringLookup.lookup(34063),
        subtitle = subtitle,
        description = namedDate?.date?.let { DateFormatter.formatDateWithLabel(it) },
        onClick = onClick
    )
}

@Composable
private fun subtitleOf(account: Account?): String {
    // A present identifier, for example "A1", is inserted into the format resource. A null account
    // or null identifier takes the lookup fallback instead.
    return account?.identifier?.let {
        stringResource(StringIds.accountDescriptionFormat, it)
    } ?: StringLookup.lookup(34059)
}

/** Callers reach the functions of this file through [FormFields]. */
object FormFields {
    /**
     * The fully qualified call targets the top-level function. An unqualified SelectorField here
     * would resolve to this member and call itself.
     */
    @Composable
    fun SelectorField(
        account: Account?,
        result: PickerResult,
        onSelect: (Account) -> Unit,
        modifier: Modifier = Modifier
    ) = app.pages.SelectorField(account = account, result = result, onSelect = onSelect, modifier = modifier)

    @Composable
    fun DateField(
        namedDate: NamedDate?,
        result: PickerResult,
        onSelect: (NamedDate) -> Unit,
        modifier: Modifier = Modifier
    ) = app.pages.DateField(namedDate = namedDate, result = result, onSelect = onSelect, modifier = modifier)
}
