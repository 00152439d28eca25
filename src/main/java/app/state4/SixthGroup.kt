/*
 * Holds one group prime, starting at 859. selectPrime replaces it with 571 or 541, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class SixthGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 859, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Sixth group prime
        private val primeOne = BigInteger.valueOf(541)
        private val primeTwo = BigInteger.valueOf(571)
        private val primeDefault = BigInteger.valueOf(859)
    }
}
