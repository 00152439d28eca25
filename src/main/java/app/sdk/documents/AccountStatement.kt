/*
 * Data record of one account statement: bank and account, date range, transactions, fees, currency
 * and balance. Its statement id and tags go to BaseRecord and also back name and items.
 */
package app.sdk.documents

import app.sdk.inputs.Gender
import java.util.Date

data class AccountStatement(
    val bankId: String,
    val accountType: String,
    val accountLabel: String,
    val startDate: Date,
    val transactions: List<Any>,
    val fees: List<Any>,
    val endDate: Date,
    val currency: String,
    val balance: Gender,
    private val note: String?,
    private val statementId: String,
    private val tags: List<Any>
) : BaseRecord(statementId, tags) {
    override val name: String
        get() = statementId
    override val items: List<Any>
        get() = tags
}
