/*
 * Holds a matched item with its styled name and account text.
 */
package app.search

import androidx.compose.ui.text.AnnotatedString
import app.settings6.SettingItem

data class SearchMatch(
    val transaction: SettingItem,
    val nameHighlight: AnnotatedString,
    val accountHighlight: AnnotatedString
)
