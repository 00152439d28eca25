/*
 * Bundles three view models and a date picker state into one value with data-class equality and
 * copy.
 */
package app.checkbox.callbacks

import app.search2.AccountFormViewModel
import app.search2.DatePickerState
import app.search2.SearchViewModel
import app.search2.SearchViewModel2

data class SettingRow(
    val titleModel: SearchViewModel,
    val detailModel: AccountFormViewModel,
    val extra : SearchViewModel2,
    val target :DatePickerState
)
