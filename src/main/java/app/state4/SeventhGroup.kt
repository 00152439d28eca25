/*
 * Holds one group prime, starting at 877. Here isEnabled turns true only when outside code assigns
 * prime a different value.
 */
package app.state4

import java.math.BigInteger

class SeventhGroup : PrimeGroupBase(primeDefault) {

    override val isEnabled: Boolean
        get() = prime != primeDefault

    companion object {

        // Seventh group prime
        private val primeOne = BigInteger.valueOf(641)
        private val primeTwo = BigInteger.valueOf(619)
        private val primeDefault = BigInteger.valueOf(877)
    }
}
