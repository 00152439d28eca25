/*
 * Holds one transaction's details; every field is required and non-null, so construction needs all
 * nine values.
 */
package app.model16

import app.model.Gender
import java.util.Date

data class Transaction(
    val reference: String,
    val accountId: String,
    val description: String,
    val createdDate: Date,
    val currency: String,
    val code: String,
    val settledDate: Date,
    val note: String,
    val status: Gender
)
