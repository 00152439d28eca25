/*
 * Two destination kinds: an endpoint alone, or an endpoint paired with a Token.
 */
package app.nav5

import app.config3.SplitSecret

sealed class Destination {

    data class PlainDestination(val endpoint: SplitSecret) : Destination()

    data class TokenDestination(val endpoint: SplitSecret, val token: Token) : Destination()

}
