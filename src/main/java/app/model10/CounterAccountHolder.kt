/*
 * Serializable wrapper for one counteraccount; decoding fails if that field is missing.
 */
package app.model10

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class CounterAccountHolder(val counteraccount: BankAccount2)
