package app.filter3

/**
 * Keeps only digits, and drops the last typed ones while the number they form is above [max].
 * [min] is the lowest number of the range; it is not forced while typing, so that the user can
 * clear the field and type a new number.
 */
class RangeFilter(val min: Int, val max: Int) : TextFilter {
    override fun filter(text: String): String {
        var digits = text.filter { it.isDigit() }
        while (digits.isNotEmpty() && digits.toBigInteger() > max.toBigInteger()) {
            digits = digits.dropLast(1)
        }
        return digits
    }
}
