/*
 * Turns an Account into an ItemRecord, converting balance with toAmount and assigning the other
 * three fields unchanged.
 */
package mapper

import app.model10.Account
import app.data.model.ItemRecord
import converters.toAmount

fun Account.toItemModel():ItemRecord{
    return ItemRecord(
        source = this.balance.toAmount(),
        title = this.iban,
        summary = this.name,
        link = this.productId
    )
}
