/*
 * Holds one group prime, starting at 257. selectPrime replaces it with 103 or 349, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class EighthGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 257, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Eighth group prime
        private val primeOne = BigInteger.valueOf(349)
        private val primeTwo = BigInteger.valueOf(103)
        private val primeDefault = BigInteger.valueOf(257)
    }
}
