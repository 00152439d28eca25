/*
 * Holds one group prime, starting at 607. selectPrime replaces it with 151 or 953, and isEnabled
 * then reports true.
 */
package app.state4

import java.math.BigInteger

class EleventhGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    fun selectPrime(first: Boolean) {
        // Both choices differ from 607, so any call enables the group.
        prime = if (first) primeTwo else primeOne
    }

    companion object {

        // Eleventh group prime
        private val primeOne = BigInteger.valueOf(953)
        private val primeTwo = BigInteger.valueOf(151)
        private val primeDefault = BigInteger.valueOf(607)
    }

}
