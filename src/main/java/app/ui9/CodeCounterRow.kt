/*
 * Draws count LetterTile slots spread edge to edge across a width capped at 330 dp, and gives the
 * row a spoken count of the characters entered. Each tile gets the whole text plus its own index,
 * so finding the letter for a slot is left to LetterTile. The count description is set even for
 * empty text, and the live-region flag is remembered, so it stays on after the first input.
 * CodeCounterRow forwards to the top-level function with the same defaults.
 */
package app.ui9

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.strings.StringIds3
import app.ui.letter.LetterTile
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors

/**
 * Upper bound for the row width. A narrower screen uses its own width instead, so a 320 dp screen
 * gives a 320 dp row.
 */
private val maxWidth = 330.dp

@Composable
fun CounterRow(
    text: String,
    modifier: Modifier = Modifier,
    isSuccess: Boolean = false,
    count: Int = 10
) {
    // Kept across recompositions and only ever set to true, so clearing the text leaves the row a
    // polite live region while this composable stays composed.
    var announced by remember { mutableStateOf(false) }
    val description = stringResource(StringIds3.characterCounterDescription, text.length, count)
    // Once any input has been entered, keep announcing changes as a live region
    if (text.isNotEmpty()) announced = true
    val rowModifier = modifier
        .width(minOf(maxWidth, LocalConfiguration.current.screenWidthDp.dp))
        .defaultMinSize(minHeight = AppDimensions.sizeDp32)
        .semantics(mergeDescendants = false) {
            contentDescription = description
            if (announced) liveRegion = LiveRegionMode.Polite
        }
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textColor = if (isSuccess) Color.White else ThemeColors.onPrimaryColor
        val dimmedColor = if (isSuccess) ThemeColors.whiteAlpha30 else ThemeColors.onPrimaryAlpha30
        // A count of 0 draws no tiles. Text longer than count is still passed whole to every tile.
        repeat(count) { i ->
            LetterTile(
                index = i,
                letters = text,
                color = textColor,
                fallbackColor = dimmedColor
            )
        }
    }
}

/** Callers reach the functions of this file through [CodeCounterRow]. */
object CodeCounterRow {
    @Composable
    fun CounterRow(
        text: String,
        modifier: Modifier = Modifier,
        isSuccess: Boolean = false,
        count: Int = 10
    ) = app.ui9.CounterRow(text = text, modifier = modifier, isSuccess = isSuccess, count = count)
}
