/*
 * Gives the uppercased first character of the second value, else a looked-up fallback string.
 */
package app.settings.ui

import app.strings.StringLookup

object FirstLetterHeader { fun firstLetterUpper(item: Pair<String, String>): String = item.second.firstOrNull()?.toString()?.uppercase() ?: StringLookup.get(6832)
}
