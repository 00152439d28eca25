/*
 * Turns query text typed into a form view model into lists of search matches against the items of
 * the current section, one list by name and one by account number. Each flow ignores queries
 * shorter than two characters. It filters the section snapshot read from contentState at that
 * moment and drops items with the same hint, kind and key. It then wraps each remaining item in a
 * SearchMatch with one part highlighted. mapLatest cancels work for a query that has been
 * replaced, and conflate hands slow collectors only the newest list.
 */
package app.search

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.finance.BankAccount
import app.mapping5.format
import app.search2.AccountFormViewModel
import app.settings6.Section
import app.settings6.SettingItem
import app.ui.theme.ThemeColors
import app.strings.bk_2
import text.AccentStripper
import text.TextCleaner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.mapLatest

class TransactionSearch(
    viewModel: AccountFormViewModel,
    contentState: StateFlow<Section?>
) {
    /**
     * A one-character query such as "a" gives an empty list. Otherwise the key is highlighted and
     * the formatted kind is shown without a highlight.
     */
    val nameResults = viewModel.nameField.textState.mapLatest { query ->
        if (query.isNullOrEmpty() || query.length < 2) emptyList()
        else filterTransactions(contentState, query, SearchMode.NAME)
            .map { transaction ->
                SearchMatch(
                    transaction = transaction,
                    nameHighlight = highlightMatch(transaction.key, query),
                    accountHighlight = AnnotatedString(transaction.kind.format())
                )
            }
    }.conflate()

    /**
     * mapNotNull drops matched items whose kind has no iban, even when the match came from the
     * other normalized field.
     */
    val accountResults = viewModel.ibanField.textState.mapLatest { query ->
        if (query.isNullOrEmpty() || query.length < 2) emptyList()
        else filterTransactions(contentState, query, SearchMode.ACCOUNT_NUMBER)
            .mapNotNull { transaction ->
                transaction.kind.iban?.let { number ->
                    SearchMatch(
                        transaction = transaction,
                        nameHighlight = AnnotatedString(transaction.key),
                        accountHighlight = highlightMatch(number, query)
                    )
                }
            }
    }.conflate()

    /**
     * Returns null when the cleaner does, so listOfNotNull skips this candidate.
     */
    private fun normalizedName(account: BankAccount): String? =
        TextCleaner.instance.cleanText(account.accountNumber)?.lowercase()

    private fun normalizedNumber(account: BankAccount): String? =
        TextCleaner.instance.cleanText(account.iban)?.lowercase()

    /**
     * The key with stripAccents applied, used as a second candidate for matching by name.
     */
    private fun normalizedDisplayName(item: SettingItem): String =
        AccentStripper.instance.stripAccents(item.key).lowercase()

    private fun highlightMatch(text: String, query: String, startIndex: Int = 0): AnnotatedString =
        buildAnnotatedString {
            val regex = buildSearchRegex(query)
            append(text)
            // With no regex or no match, the text is shown without a highlight.
            regex?.find(text, startIndex)?.let { match ->
                val start = match.range.first
                // match.range.last is inclusive but addStyle takes an exclusive end, so a match
                // over 3..5 styles 3 until 6.
                val end = match.range.last + 1
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        background = ThemeColors.backgroundColor
                    ),
                    start = start,
                    end = end
                )
            }
        }

    // Builds the pattern from the last character to the first, escaping regex metacharacters
    private fun buildSearchRegex(query: String?): Regex? {
        if (query == null) return null
        // Each step prepends a piece from bk_2 and one character to what was built so far. The
        // outer piece wraps both ends.
        val outer = bk_2.a(18622)
        var raw = outer
        // Tracing "ab": i=1 gives piece + "b" + outer, then i=0 gives outer + "a" + piece + "b" +
        // outer.
        for (i in query.lastIndex downTo 0) {
            val c = query[i]
            raw = buildString {
                append(if (i == 0) outer else bk_2.a(18623))
                // Metacharacters get the bk_2 escape piece in front so they match literally.
                if (SPECIAL_REGEX_CHARS.contains(c)) {
                    append(bk_2.a(18624) + c)
                } else {
                    append(c)
                }
                append(raw)
            }
        }
        return Regex(raw, RegexOption.IGNORE_CASE)
    }

    private fun removeDuplicates(list: List<SettingItem>): List<SettingItem> {
        // The first occurrence of each triple wins and input order is kept.
        val seen = HashSet<Triple<*, *, *>>()
        val unique = ArrayList<SettingItem>()
        val it = list.iterator()
        while (it.hasNext()) {
            val item = it.next()
            val triple = Triple(item.hint, item.kind, item.key)
            if (seen.add(triple)) {
                unique.add(item)
            }
        }
        return unique
    }

    private fun filterTransactions(
        contentState: StateFlow<Section?>,
        query: CharSequence?,
        mode: SearchMode
    ): List<SettingItem> =
        query?.let { q ->
            val all = contentState.value?.items
            val filtered: List<SettingItem> = all?.filter { item ->
                when (mode) {
                    SearchMode.NAME -> item.key.contains(q, ignoreCase = true) ||
                            normalizedDisplayName(item).contains(q, ignoreCase = true)

                    // The raw query is compared with both normalized account strings without case
                    // sensitivity, and a hit in either one counts.
                    SearchMode.ACCOUNT_NUMBER -> listOfNotNull(
                        normalizedName(item.kind),
                        normalizedNumber(item.kind)
                    ).any { it.contains(q, ignoreCase = true) }
                }
            } ?: emptyList()
            removeDuplicates(filtered)
        } ?: emptyList()

    enum class SearchMode {
        NAME, ACCOUNT_NUMBER
    }

    companion object {
        /**
         * Characters in this list are escaped when the search regex is built.
         */
        private val SPECIAL_REGEX_CHARS = charArrayOf(
            '<',
            '(',
            '[',
            '{',
            '\\',
            '^',
            '-',
            '=',
            '$',
            '!',
            '|',
            ']',
            '}',
            ')',
            '?',
            '*',
            '+',
            '.',
            '>'
        )
    }
}
