/*
 * Immutable snapshot of an AccountConfig with paging numbers (limit, offset, total), a label and
 * several boolean flags, compared and copied as a data class.
 */
package app.approval

import app.account6.AccountConfig

data class ViewState(
    val config: AccountConfig,
    val limit: Int,
    val offset: Int,
    val total: Int,
    val label: String,
    val enabled: Boolean,
    val selected: Boolean,
    val visible: Boolean,
    val flag: Boolean,
    val locked: Boolean,
    val required: Boolean,
    val isEditable: Boolean
) {
    /** The same as [selected]. */
    val isSelected: Boolean get() = selected
}
