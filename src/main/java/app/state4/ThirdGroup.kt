/*
 * Holds one group prime, starting at 863. selectPrime sets it to 761 or 521, and isEnabled then
 * reports true.
 */
package app.state4

import java.math.BigInteger

class ThirdGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Once the prime is 761, it stays fixed. For example, false gives 521, true gives 761, and
        // a later false keeps 761.
        if (prime == primeTwo)
            return
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Third group prime
        private val primeOne = BigInteger.valueOf(521)
        private val primeTwo = BigInteger.valueOf(761)
        private val primeDefault = BigInteger.valueOf(863)
    }
}
