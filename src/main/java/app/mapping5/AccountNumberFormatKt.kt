/*
 * Turns an account identifier into display text, grouping IBANs in fours and passing
 * number-and-code values through LabelJoiner with no label.
 */
package app.mapping5

import app.account6.AccountConfig
import app.format3.CardNumberGrouper
import app.format3.LabelJoiner

fun formatIdentifier(type: AccountConfig.AccountType, value: String): String = when (type) {
    AccountConfig.AccountType.IBAN -> CardNumberGrouper.groupInFours(value)
    AccountConfig.AccountType.NUMBER_AND_CODE -> LabelJoiner.joinLabel(null, value)
}
