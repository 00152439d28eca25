/*
 * Draws a fixed-size Material 3 card that shows an optional small image, a one-line title and a
 * label pinned to the card's bottom edge. The card's width and height are scaled by the device
 * font scale. Its accessibility text is replaced by a single description built from the title and
 * label. The CardComponents object forwards its arguments unchanged to the top-level composable.
 */
package ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.ImageFromSource
import app.locale.LocaleLocalHolder
import app.model.Tag
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils
import app.ui.util.LocaleNumberUtils

/**
 * Label card
 * Card banner with label text
 *
 * @param label Label text
 * @param title Card title
 * @param modifier Modifier instance
 * @param imageUrl Optional image URL
 * @param imageContent Custom image content slot
 */
@Composable
fun LabeledCard(
  label: String,
  title: String,
  modifier: Modifier = Modifier,
  imageUrl: String? = null,
  imageContent: @Composable BoxScope.(Painter) -> Unit = {}
) {
  // The font scale read here drives the card's width and height, and the locale read below feeds
  // the accessibility text, so both follow the current composition locals.
  val density = LocalDensity.current
  val fontScale = density.fontScale
  val localeCurrent = LocaleLocalHolder.localeLocal.current

  Card(
    modifier = modifier
      .clearAndSetSemantics {
        // Title and label are joined with no separator, so "Sale" and "50%" become "Sale50%"
        // before normalization. clearAndSetSemantics drops the semantics of the child texts, so
        // screen readers announce only this string.
        contentDescription =
          LocaleNumberUtils.normalizeNumberSeparators(title + label, localeCurrent)
      }
      .width(
        width = FontScaleUtils.scaleDpByFontScale(
          140.dp,
          fontScale,
          0.65f
        )
      )
      .height(
        height = FontScaleUtils.scaleDpByFontScale(
          120.dp,
          fontScale,
          0.65f
        )
      ),
    shape = RoundedCornerShape(
      size = AppDimensions.getSizeDp12Tall()
    ),
    colors = CardDefaults.cardColors(
      containerColor = ThemeColors.getErrorContainerColor()
    )
  ) {
    // Top arrangement keeps the image and title at the top. The label's Box below then takes the
    // leftover height.
    Column(
      modifier = Modifier
        .padding(AppDimensions.getSizeDp12())
        .fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // imageContent is only invoked through ImageFromSource, so with a null imageUrl the caller's
      // slot is never composed.
      if (imageUrl != null)
        ImageFromSource(
          Tag(imageUrl),
          null,
          modifier = Modifier
            .size(32.dp)
            .padding(
              bottom = AppDimensions.getSizeDp4()
            ),
          // While loading or after a failure, the slot draws in the placeholder with an empty
          // painter.
          content = { placeholderModifier, _ ->
            Box(placeholderModifier) { imageContent(ColorPainter(Color.Transparent)) }
          }
        )


      // The title is held to one ellipsized line so that it cannot push the label out of the fixed
      // card height.
      Text(
        text = title,
        style = AppTheme.getTypography().bodyMedium(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )

      // The Box fills the rest of the column and aligns to BottomCenter, which pins the label (up
      // to two lines) to the bottom of the card.
      Box(Modifier.fillMaxSize(), Alignment.BottomCenter) {
        Text(
          text = label,
          modifier = Modifier.padding(
            top = AppDimensions.getSizeDp4()
          ),
          style = AppTheme.getTypography().cardLabel(),
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2
        )
      }
    }
  }
}

/** Callers reach the functions of this file through [CardComponents]. */
object CardComponents {
    /**
     * The fully qualified call is needed: an unqualified LabeledCard inside this object would
     * resolve to this member and recurse forever.
     */
    @Composable
    fun LabeledCard(
        label: String,
        title: String,
        modifier: Modifier = Modifier,
        imageUrl: String? = null,
        imageContent: @Composable BoxScope.(Painter) -> Unit = {}
    ) = ui.card.LabeledCard(label = label, title = title, modifier = modifier, imageUrl = imageUrl, imageContent = imageContent)
}
