/*
 * Gathers the form fields for one settings section into a fixed order, exposed as the group's
 * children.
 */
package app.search2

import app.form4.FormField
import app.form4.SettingGroup

data class SearchListSection(
    private val searchBar: SearchViewModel,
    private val filters: AccountFormViewModel,
    private val searchViewModel: SearchViewModel2
) : SettingGroup() {

    /**
     * The order is the search bar's pager, three SearchViewModel2 fields, then every filter child.
     */
    private val items: List<FormField> = listOf(
        searchBar.pager,
        searchViewModel.updateableStatusCritical,
        searchViewModel.sender,
        searchViewModel.data
    ) + filters.children

    override val children: List<FormField> = items
}
