/*
 * Base class for the groups, holding the one public, mutable prime.
 */
package app.state4

import java.math.BigInteger

abstract class PrimeGroupBase(
    var prime: BigInteger) : Checkable
