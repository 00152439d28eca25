/*
 * Draws a thin progress bar with rounded ends, filled by the ratio in an IntPair, and gives
 * accessibility services the pair's second value as its step count.
 */
package app.list3

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.finance.IntPair
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors

object ProgressBars {
    /**
     * By default progress is first divided by second as a float, so a pair of 3 and 4 fills 0.75
     * of the track; passing progress explicitly changes only the fill, not the step count.
     */
    @Composable
    fun LinearProgress (pair : IntPair, modifier : Modifier = Modifier, progress : Float = pair.first.div(pair.second.toFloat()),
    color : Color = ThemeColors.onPrimaryColor, trackColor : Color = Color.White){
        LinearProgressIndicator( progress = { progress },
            modifier = modifier.progressSemantics(progress, steps = pair.second)
                .padding(vertical = AppDimensions.progressPadding)
                .height(AppDimensions.sizeDp4)
                .clip(RoundedCornerShape(50)), color = color, trackColor = trackColor
        )
    }
}
