package detailmapping

import accountsettings.AccountSettings
import banking.DetailValue

/** The detail as its detail row reads it: the amount stays an amount, the value becomes the text. */
fun AccountSettings.Detail.toDetailValue(): DetailValue =
    DetailValue(title = title, amount = amount, text = value)
