package app.validation

import app.flow9.nullIfEmpty
import app.strings.StringLookup
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * General regex pattern validator. Null input, or input that [nullIfEmpty] maps to null, is valid.
 */
class PatternValidator(private val pattern: Regex) : Rule {
    override val error: AmountErrorCode = AmountErrorCode.WRONG_FORMAT

    override fun isValid(s: String?): Boolean {
        // matches requires the whole string to fit, not a substring. Null, and whatever
        // nullIfEmpty maps to null, skip matching.
        val raw = s?.nullIfEmpty() ?: return true
        return pattern.matches(raw)
    }

    /**
     * These are compiled once, when the companion is first used. A bad pattern fails
     * initialization for all of them, including users like FlowSelectedValidator.
     */
    companion object {
        val pattern1 = Regex(StringLookup.str(45571))
        val pattern2 = Regex(StringLookup.str(45572))
        val pattern3 = Regex(StringLookup.str(45573))
        val pattern4 = Regex(StringLookup.str(45574), RegexOption.IGNORE_CASE)
        val pattern5 = Regex(StringLookup.str(45575))
        val pattern6 = Regex(StringLookup.str(45576))
        val pattern7 = Regex(StringLookup.str(45577))
        val pattern8 = Regex(StringLookup.str(45578))
        val pattern9 = Regex(StringLookup.str(45579))
        /**
         * This one is compiled through java.util.regex.Pattern and then wrapped with toRegex().
         */
        val pattern10 = Pattern.compile(StringLookup.str(45580)).toRegex()
        val pattern11 = Regex(StringLookup.str(45582), RegexOption.IGNORE_CASE)
        val pattern12 = Regex(StringLookup.str(45583))
        val pattern13 = Regex(StringLookup.str(45584))
        val pattern14 = Regex(StringLookup.str(45585))
        val pattern15 = Regex(StringLookup.str(45586))
        val pattern16 = Regex(StringLookup.str(45587))

        /** The case-insensitive [pattern4], as the e-mail fields name it. */
        val emailPattern get() = pattern4

        /** [pattern7], as the name fields name it. */
        val namePattern get() = pattern7

        /** [pattern5], the first of the number-and-code pair, as the account-number fields name it. */
        val accountNumberPattern get() = pattern5

        /** [pattern6], the second of the number-and-code pair, as the branch-code fields name it. */
        val branchCodePattern get() = pattern6

        /** The case-insensitive [pattern11], for fields that take the default check. */
        fun defaultPattern() = pattern11

        /** Same as [defaultPattern]. */
        fun defaultRegex() = defaultPattern()

        /** [pattern1], for input filters that need the bare regex. */
        fun regex() = pattern1
    }
}
