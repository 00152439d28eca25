/*
 * Wraps an untyped item list in a data class, so two instances compare equal by their items.
 */
package app.billing

data class ChannelList(val items: List<Any>)
