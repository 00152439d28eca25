/*
 * Holds one group prime, starting at 283. selectPrime replaces it with 499 or 557, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class TenthGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 283, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Tenth group prime
        private val primeOne = BigInteger.valueOf(557)
        private val primeTwo = BigInteger.valueOf(499)
        private val primeDefault = BigInteger.valueOf(283)
    }
}
