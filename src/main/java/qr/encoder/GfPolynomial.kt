/*
 * Polynomial over a Galois field whose coefficients run from the highest degree down, so index 0
 * is the leading term. Coefficient addition is XOR and multiplication goes through GaloisField log
 * and exp. On that basis remainder performs long division and multiply forms a schoolbook product.
 */
package qr.encoder

class GfPolynomial(coefficients: IntArray, padding: Int = 0) {
    private val coefficients: IntArray

    val size: Int
        get() = coefficients.size

    init {
        // Leading zero coefficients are dropped; an all-zero input is kept whole
        var numberOfLeadingZeroCoefficients = coefficients.indexOfFirst { it != 0 }
        numberOfLeadingZeroCoefficients = numberOfLeadingZeroCoefficients.coerceAtLeast(0)
        // padding appends zero coefficients, which multiplies by x to that power, e.g. [1,2] with
        // padding 2 becomes [1,2,0,0].
        this.coefficients =
            IntArray(coefficients.size - numberOfLeadingZeroCoefficients + padding) { 0 }
        copyCoefficients(
            coefficients,
            numberOfLeadingZeroCoefficients,
            this.coefficients,
            0,
            coefficients.size - numberOfLeadingZeroCoefficients
        )
    }

    private fun copyCoefficients(source: IntArray, sourcePosition: Int, dest: IntArray, destinationPosition: Int, count: Int) {
        for (i in 0 until count) {
            dest[destinationPosition + i] = source[sourcePosition + i]
        }
    }

    fun getCoefficient(degree: Int): Int {
        return coefficients[degree]
    }

    fun remainder(divisor: GfPolynomial): GfPolynomial {
        // Recursion ends once this is shorter than the divisor, and this polynomial is returned as
        // the remainder.
        if (size - divisor.size < 0) return this
        // Log-domain quotient of the leading coefficients. XORing the divisor scaled by it clears
        // index 0, and the constructor drops that zero, so each step shortens the polynomial by at
        // least one.
        val ratio = (GaloisField.log(getCoefficient(0)) - GaloisField.log(divisor.getCoefficient(0)))
        var difference = coefficients.copyOf(coefficients.size)
        var i = 0
        for (d in divisor.coefficients) {
            difference[i] = difference[i].xor(GaloisField.exp(GaloisField.log(d) + ratio))
            i++
        }

        return GfPolynomial(difference).remainder(divisor)
    }

    fun multiply(other: GfPolynomial): GfPolynomial {
        // A product of m and n coefficients has m+n-1 coefficients.
        val product = IntArray( size + other.size - 1 ) { 0 }
        for (i in 0 until this.size) {
            for (j in 0 until other.size) {
                product[i + j] = product[i + j].xor(
                    GaloisField.exp(GaloisField.log(this.getCoefficient(i)) + GaloisField.log(other.getCoefficient(j)))
                )
            }
        }
        return GfPolynomial(product)
    }
}
