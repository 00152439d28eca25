/*
 * Pairs a Command, held as state, with a SplitSecret config.
 */
package app.model14

import app.config3.SplitSecret

data class Request(val state: Command, val config: SplitSecret)
