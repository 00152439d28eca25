/*
 * Converts an account statement into a document model. Most fields are copied directly, and the
 * transaction and fee lists are each turned into one capitalized, joined string.
 */
package app.mapper11

import app.sdk.documents.AccountStatement
import app.state5.DocumentModel
import app.strings.StringLookup

object DocumentMapper {
    /** Joins the capitalized values; a missing list gives an empty string. */
    private fun joinCapitalized(values: List<String>?): String =
        (values ?: emptyList()).joinToString(StringLookup.lookup(0xbbfe), transform = CapitalizeFunction)

    /**
     * Transactions and fees are stringified with toString before joining, so each entry's text
     * form is what gets capitalized.
     */
    fun toDocument(statement: AccountStatement): DocumentModel =
        DocumentModel(
            source = statement.bankId,
            name = statement.accountType,
            url = statement.accountLabel,
            createdAt = statement.startDate,
            author = joinCapitalized(statement.transactions.map { it.toString() }),
            summary = joinCapitalized(statement.fees.map { it.toString() }),
            updatedAt = statement.endDate,
            category = statement.currency,
            status = GenderMapper.toGender(statement.balance),
        )

    /** Lowercases the value and turns its first character to title case. */
    object CapitalizeFunction : Function1<String, CharSequence> {
        override operator fun invoke(s: String): CharSequence {
            // Lowercasing first means "hELLO" becomes "hello", then "Hello", so only the first
            // character can end up uppercase.
            var s = s.lowercase()
            // An empty string skips the rebuild and is returned as is.
            if (s.isNotEmpty()) {
                s =
                    buildString {
                        append(
                            if (s.first().isLowerCase()) {
                                s
                                    .first()
                                    .titlecase()
                            } else {
                                // A first character that has no lowercase form, such as a digit,
                                // is kept unchanged.
                                s.first().toString()
                            },
                        )
                        append(s.substring(1))
                    }
            }
            return s
        }
    }
}
