/*
 * Immutable pair of a URL string and an enabled flag, published by UrlConfig.
 */
package app.config2

data class ConfigValue(val url: String, val enabled: Boolean)
