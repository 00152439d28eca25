/*
 * Sets an extended floating action button's label to the filter label, adding the active filter
 * count only when it is above zero.
 */
package app.search.ui

import app.filter2.FilterUtils
import app.filters.model.SearchQuery.FilterQuery
import app.strings.StringIds
import app.strings.StringLookup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

object ExtendedFabText {

    @JvmStatic
    fun setCountText(extendedFab: ExtendedFloatingActionButton, query: FilterQuery?) {
        val context = extendedFab.context
        val sb = StringBuilder()
        sb.append(context.resources.getString(StringIds.filter_label))

        // A null query counts as zero filters, leaving only the plain label.
        val cnt = query?.let { FilterUtils.countActiveFilters(it) } ?: 0
        if (cnt > 0) {
            // For three active filters, the count 3 is placed between two looked-up strings after
            // the label.
            sb.append(StringLookup.decode(38773) + cnt + StringLookup.decode(38774))
        }
        extendedFab.text = sb.toString()
    }
}
