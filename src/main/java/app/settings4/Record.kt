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
)
