/*
 * Holds one group prime, starting at 587. selectPrime replaces it with 919 or 373, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class SecondGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 587, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Second group prime
        private val primeOne = BigInteger.valueOf(373)
        private val primeTwo = BigInteger.valueOf(919)
        private val primeDefault = BigInteger.valueOf(587)
    }
}
