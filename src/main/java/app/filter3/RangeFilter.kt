package app.filter3

/**
 * Keeps only digits, and drops the last typed character while the number they form is above
 * [max]. An empty text stays empty so that the user can clear the field; [min] is the lowest
 * number that the field accepts once it holds one.
 */
class RangeFilter(val min: Int, val max: Int) : TextFilter {
    override fun filter(text: String): String {
        var digits = text.filter { it.isDigit() }
        while (digits.isNotEmpty() && (digits.toBigInteger() > max.toBigInteger())) {
            digits = digits.dropLast(1)
        }
        if (digits.isNotEmpty() && digits.toBigInteger() < min.toBigInteger() && digits.length >= max.toString().length) {
            digits = min.toString()
        }
        return digits
    }
}
