/*
 * Holds one group prime, starting at 331. selectPrime replaces it with 433 or 677, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class FifthGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 331, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Fifth group prime
        private val primeOne = BigInteger.valueOf(677)
        private val primeTwo = BigInteger.valueOf(433)
        private val primeDefault = BigInteger.valueOf(331)
    }
}
