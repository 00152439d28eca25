/*
 * Holds one group prime, starting at 457. selectPrime replaces it with 139 or 811, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class FirstGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 457, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // First group prime
        private val primeOne = BigInteger.valueOf(811)
        private val primeTwo = BigInteger.valueOf(139)
        private val primeDefault = BigInteger.valueOf(457)
    }
}
