/*
 * Branch order sets priority: account number plus branch code, then grouped IBAN, then foreign
 * number; when none is set, error throws IllegalStateException.
 */
package app.mapping5

import app.finance.BankAccount
import app.format3.CardNumberGrouper
import app.format3.LabelJoiner
import app.strings.StringLookup

fun BankAccount.format(): String = if (accountNumber != null && bankBranchCode != null)
    LabelJoiner.joinLabel(
        bankBranchCode, accountNumber!!
    ) else if (iban != null) CardNumberGrouper.groupInFours(iban!!) else foreignAccountNumber ?: error(StringLookup.get(24629))
