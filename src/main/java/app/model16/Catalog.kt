/*
 * Groups a list of untyped items with an optional link and transaction.
 */
package app.model16

import java.net.URI

data class Catalog(val items: List<*>, val link: URI?, val transaction: Transaction?)
