/*
 * Holds one optional Command in a replaceable, mutable property.
 */
package app.state3

data class ActionHolder(
	var state: Command? = null
)
