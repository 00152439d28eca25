/*
 * Holds one group prime, starting at 281. selectPrime replaces it with 673 or 191, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class NinthGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 281, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Ninth group prime
        private val primeOne = BigInteger.valueOf(191)
        private val primeTwo = BigInteger.valueOf(673)
        private val primeDefault = BigInteger.valueOf(281)
    }
}
