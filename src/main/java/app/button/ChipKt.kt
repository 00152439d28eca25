/*
 * Draws a rounded, clickable chip that shows a text label, an icon or both, and passes its value
 * back through onClick when tapped. The selected flag swaps the background and content colours and
 * gives the row a spoken selected description. The icon grows with the user's font scale, and its
 * side padding depends on whether text is also shown.
 */
package app.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.action.LabelItem
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

@Composable
fun Chip(value: Any, modifier: Modifier = Modifier, text: String? = null, icon: LabelItem? = null, selected: Boolean = false, onClick: (Any) -> Unit = {}) {
  // A chip with neither text nor icon throws IllegalArgumentException, with a message taken from
  // StringLookup.
  require(text != null || icon != null) {
    StringLookup.a(43400)
  }
  // Resolved here because stringResource is composable and cannot be called inside the
  // non-composable semantics block below.
  val description = stringResource(StringIds3.selectedDescription)
  // Selected chips use onPrimary as background and surface for text, the reverse of unselected
  // chips, so the label stays readable on either.
  Surface(shape = RoundedCornerShape(20.dp), modifier = modifier, color = if(selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.surface) {
    Row(modifier = Modifier
      .clickable { onClick(value) }
      .semantics { if(selected) contentDescription = description }
      .padding(horizontal = AppDimensions.sizeDp12, vertical = AppDimensions.sizeDp4), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

      if(text != null) Text(text, color = if(selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onPrimary, style = AppTheme.typography.label, modifier = Modifier.padding(AppDimensions.sizeDp8))
      if(icon != null) {
        // An icon-only chip takes iconOnlyPadding on both sides; next to text it uses the smaller
        // 4dp gap.
        val padding = if(text == null) AppDimensions.iconOnlyPadding else AppDimensions.sizeDp4
        // Grow the icon with the user's font scale, damped to 65 %.
        val iconSize = 25.dp + 25.dp * (LocalDensity.current.fontScale - 1) * 0.65f
        // The item's own modifier comes first, so padding and size are added to whatever the item
        // supplies.
        Icon(painterResource(icon.key), icon.title, modifier = icon.modifier.padding(start = padding, end = padding, top = AppDimensions.iconTopPadding, bottom = AppDimensions.sizeDp4).size(iconSize), tint = if(selected) Color.White else ThemeColors.onPrimaryColor)
      }
    }
  }
}
