package app.settings4

import app.receipt.ParamsMapper

/**
 * The record that [QueryStore.buildRequest] fills from the settings form: only [code] and
 * [currency] are required.
 */
data class Record(
    val name: String?,
    val value: String?,
    val code: String,
    val mode: String?,
    val currency: String,
    val note: String?,
    val params: ParamsMapper?,
) {
    // The address mapper reads the same seven values under the person's name parts. The one enum,
    // params, is the last name; the others pair in declaration order.
    val firstName: String? get() = name
    val middleName: String? get() = value
    val lastName: ParamsMapper? get() = params
    val maidenName: String? get() = code
    val nickname: String? get() = mode
    val initials: String? get() = currency
    val title: String? get() = note
}
