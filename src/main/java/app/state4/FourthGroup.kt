/*
 * Holds one group prime, starting at 491. selectPrime replaces it with 359 or 743, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class FourthGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 491, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Fourth group prime
        private val primeOne = BigInteger.valueOf(743)
        private val primeTwo = BigInteger.valueOf(359)
        private val primeDefault = BigInteger.valueOf(491)
    }
}
