/*
 * Shows a title above a row of boxes holding one dot per entered character, with a keypad below
 * that reports key and icon presses to the caller. The caller owns the count: dotCount comes in as
 * a parameter and key results go out through onShare, so the boxes change only when the caller
 * passes a new dotCount. Key presses stop being forwarded once dotCount reaches length.
 */
package app.ui4

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import app.config3.SplitSecret
import app.dialog2.keypad
import app.icons.SpacerS
import app.layout2.ResponsiveContainer
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui9.CharacterBoxes
import app.strings.bk_2

@Composable
fun DotProgress(
    title: String,
    dotCount: Int,
    onShare: (SplitSecret) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    length: Int = 5,
    masked: Boolean = false,
    announce: Boolean = false
) {
    ResponsiveContainer(modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column the height left over after the keypad.
            Column(
                Modifier.weight(1f).padding(horizontal = AppDimensions.sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpacerS()
                // Remembered per announce value, so the semantics lambda is rebuilt only when
                // announce flips; when true, screen readers politely announce changes to the
                // title.
                val semantics = remember<SemanticsPropertyReceiver.() -> Unit>(announce) {
                    {
                        isTraversalGroup = true
                        traversalIndex = 1f
                        if (announce) liveRegion = LiveRegionMode.Polite
                    }
                }
                TextBlock(
                    modifier = Modifier.focusable().fillMaxWidth().semantics(properties = semantics),
                    text = title
                )
                // A dotCount of 3 gives three dots joined by the bk_2 separator; a dotCount of
                // zero or less gives an empty range and so empty text.
                CharacterBoxes(
                    text = ((1..dotCount).map { '.' }).joinToString(separator = bk_2.a(46404)),
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    highlighted = true,
                    isSuccess = masked,
                    boxCount = length
                )
            }
            // With the default length of 5, presses reach onShare while dotCount is 0 to 4 and are
            // dropped at 5 or more; the icon lambda checks enabled again before calling onNext.
            keypad(
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                onKeyClick = remember(length, dotCount, onShare) {
                    { result: SplitSecret ->
                        if (length > dotCount) onShare(result)
                    }
                },
                onIconClick = remember(enabled, onNext) {
                    {
                        if (enabled) onNext()
                    }
                }
            )
        }
    }
}
