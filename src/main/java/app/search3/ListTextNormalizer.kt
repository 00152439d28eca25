package app.search3

import app.finance.BankAccount
import java.util.Locale

/**
 * Helper for normalizing bank account strings in the search/filter module.
 *
 * Both values are passed through [text.TextCleaner] before lowercasing;
 * `null` is returned when the cleaner yields no text.
 */

object ListTextNormalizer {

    /**
     * Returns the cleaned and lowercased account number of a [BankAccount], or null
     * if the cleaner yields no text.
     */
    fun lowercaseTitleOf(account: BankAccount): String? =
        text.TextCleaner.cleanText(account.accountNumber)?.lowercase(Locale.ROOT)

    /**
     * Returns the cleaned and lowercased IBAN of a [BankAccount], or null
     * if the cleaner yields no text.
     */
    fun lowercaseSubtitleOf(account: BankAccount): String? =
        text.TextCleaner.cleanText(account.iban)?.lowercase(Locale.ROOT)

}
