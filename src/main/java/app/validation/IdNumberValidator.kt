/*
 * Checks an ID number against a pattern, a birth date read from the StateFlow at each call, and a
 * mod-97 check number. validate stops at the first failing step.
 */
package app.validation

import app.strings.bk_2
import java.math.BigInteger
import java.time.LocalDate
import java.time.Month
import kotlinx.coroutines.flow.StateFlow

/** Validates ID numbers against a birth date and a mod-97 check number. */
class IdNumberValidator(
    private val stateValue: StateFlow<LocalDate?>,
) : Rule {
    override val errorCode: Rule.AmountErrorCode
        get() = Rule.AmountErrorCode.WRONG_FORMAT

    override fun validate(input: String?): Boolean {
        if (input == null || !pattern.matches(input)) return false
        if (!matchesBirthDate(input)) return false

        // The characters after the ninth form the check number, and the first nine are tried both
        // bare and with a prefix.
        val checkDigit = input.drop(9).toInt()
        val base8 = input.substring(0, 9)
        val prefixed = bk_2.a(45939) + base8
        return computeCheck(base8) == checkDigit || computeCheck(prefixed) == checkDigit
    }

    /**
     * Returns 97 minus the remainder, so results run from 1 to 97. For base 850101123 the
     * remainder is 10 and the result 87.
     */
    private fun computeCheck(base: String): Int {
        val mod = BigInteger(base).mod(BigInteger.valueOf(97)).toInt()
        return 97 - mod
    }

    private fun matchesBirthDate(input: String): Boolean {
        val birthDate = stateValue.value
        // Compares the last two digits of the birth year with the first two characters, so 1985
        // needs 85.
        if (birthDate?.year.toString().takeLast(2) != input.substring(0, 2)) return false
        // If month or day carries this value, only the first of January is accepted as birth date.
        val fallbackPart = bk_2.a(45937)
        if (input.substring(2, 4) != fallbackPart && input.substring(4, 6) != fallbackPart) {
            return birthDate != null &&
                birthDate.monthValue == input.substring(2, 4).toInt() &&
                birthDate.dayOfMonth == input.substring(4, 6).toInt()
        }
        return birthDate != null && birthDate.dayOfMonth == 1 && birthDate.month == Month.JANUARY
    }

    companion object {
        private val pattern = Regex(bk_2.a(45933))
    }
}
