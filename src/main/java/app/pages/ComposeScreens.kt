/*
 * Lays out a padded vertical column with a selector field above a button-style field that shows an
 * integer value. Tapping that button activates the given focus state instead of editing the value
 * inline. A top-level wrapper forwards to the object's method and casts each refresh value back to
 * Account.
 */
package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account6.Account
import app.action.LabelItem
import app.dialog6.FocusActiveState
import app.form4.IntegerField
import app.inputfield.ButtonField
import app.inputfield.TextFieldHost
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions

object ComposeScreens {

    /**
     * Only the selector receives refresh, so `length` changes here only through whatever
     * `activeInput` opens.
     */
    @Composable
    fun actionColumn(
        account: Account?,
        length: IntegerField,
        result: Result2,
        activeInput: FocusActiveState,
        refresh: (Any) -> Unit,
        modifier: Modifier = Modifier
    ) {

        // The same AppDimensions size sets both the horizontal inset and the gap between fields,
        // so they stay equal.
        Column(
            modifier = modifier
                .padding(horizontal = AppDimensions.getSizeDp12()),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.getSizeDp12()),
            horizontalAlignment = Alignment.Start
        ) {

            FormFields.SelectorField(account, result, refresh)

            TextFieldHost(
                ButtonField(
                    onClick = onClick@{
                        // The click only activates the focus state and leaves `length` untouched.
                        activeInput.activate()
                    },
                    name = stringResource(StringIds2.gt),
                    definition = length,
                    suffix = LabelItem(Icons.labelIcon, null),
                    placeholder = StringLookup.a(30591)
                )
            )
        }
    }
}

/** [ComposeScreens.actionColumn], under the parameter names that the statement list passes. */
@Composable
fun actionColumn(
    account: Account?,
    yearFilter: IntegerField,
    result: Result2,
    dialogState: FocusActiveState,
    onUpdate: (Account) -> Unit,
    modifier: Modifier = Modifier
) = ComposeScreens.actionColumn(account, yearFilter, result, dialogState, { onUpdate(it as Account) }, modifier)
