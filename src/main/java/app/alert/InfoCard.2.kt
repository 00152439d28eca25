package app.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.finance.Adjustment
import app.strings.DrawableIds
import app.strings.StringIds3
import app.ui.theme.AppDimensions
import app.ui.typography.CardTypography
import ui.listitem.ItemModel
import ui.listitem.ListItem
import ui.listitem.ListItemStyle

object InfoCard {

    @Composable
    fun render(
        title: String,
        message: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        adjustment: Adjustment? = null,
        style: ListItemStyle = ListItemStyle.defaultStyle(),
        showImage: Boolean = false,
        onClick: (() -> Unit)? = null,
        semantics: SemanticsPropertyReceiver.() -> Unit = {}
    ) {
        val textStyles = CardTypography.current()
        // With the image shown, the end inset drops to 8dp because the image already adds 16dp of
        // start padding of its own.
        val contentPadding = PaddingValues(
            start = AppDimensions.getSizeDp16(),
            top = AppDimensions.getSizeDp12(),
            end = if (showImage) AppDimensions.getSizeDp8() else AppDimensions.getSizeDp16(),
            bottom = AppDimensions.getSizeDp12(),
        )
        // The intrinsic minimum height gives the text column's fillMaxHeight a bounded height to
        // fill, and the card is never shorter than 63dp. Merging descendants lets accessibility
        // read the whole card as one item.
        Card(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .defaultMinSize(minHeight = 63.dp)
                .semantics(mergeDescendants = true) {},
            shape = RoundedCornerShape(10.dp),
        ) {
            // The click modifier is added only when onClick is given, so a card without a handler
            // gets no button role and no click target.
            val withClickable = Modifier.let { mod ->
                if (onClick != null) {
                    mod.clickable(
                        role = Role.Button, onClick = onClick
                    )
                } else {
                    mod
                }
            }
            // The message is never drawn; it only reaches accessibility services as this node's
            // text, merged into the card's single node along with the visible texts.
            Box(
                modifier = withClickable
                    .padding(contentPadding)
                    .semantics { setText(AnnotatedString(message)) },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val context = LocalContext.current
                    // With a large font scale the list item moves below the texts.
                    val mFontScaleLarge =
                        context.resources.configuration.fontScale >= 1.5f
                    // With weight 1 the column, and the title inside it, take the width left after
                    // the image and the adjustment are measured.
                    val remainingSpace = 1f
                    Column(
                        modifier = Modifier
                            .weight(remainingSpace)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = title,
                                style = textStyles.primary(),
                                maxLines = 9,
                                modifier = Modifier.weight(remainingSpace),
                            )
                            // This branch and the one after the subtitle test opposite font-scale
                            // conditions, so a non-null adjustment is shown exactly once and a
                            // null one never.
                            if (!mFontScaleLarge && (adjustment != null)) {
                                ListItem(
                                    model = ItemModel(adjustment),
                                    itemType = style,
                                    modifier = Modifier
                                        .padding(start = AppDimensions.getSizeDp16())
                                        .height(IntrinsicSize.Min)
                                )
                            }
                        }
                        // The caller's semantics block is applied only to the subtitle, so it has
                        // no effect when subtitle is null.
                        subtitle?.let { subtitle ->
                            Text(
                                text = subtitle,
                                style = textStyles.secondary(),
                                maxLines = 9,
                                modifier = Modifier
                                    .padding(top = AppDimensions.getSizeDp4())
                                    .semantics(properties = semantics)
                            )
                        }
                        if (mFontScaleLarge && (adjustment != null)) {
                            ListItem(
                                model = ItemModel(adjustment),
                                itemType = style,
                                modifier = Modifier
                                    .padding(top = AppDimensions.getSizeDp8())
                            )
                        }
                    }
                    if (showImage) {
                        Image(
                            painter = painterResource(DrawableIds.icon),
                            contentDescription = stringResource(StringIds3.label),
                            modifier = Modifier
                                .height(16.dp)
                                .padding(start = AppDimensions.getSizeDp16())
                        )
                    }
                }
            }
        }
    }
}
