/*
 * Key-value pair whose value is required but whose key may be null.
 */
package app.domain

data class KeyValue(val key: String?, val value: String)
