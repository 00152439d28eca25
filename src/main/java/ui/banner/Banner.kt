/*
 * Draws a banner as a composable, with an optional title, a required message, an optional icon and
 * an optional accessibility label, laid out in one of five styles. Render first rejects an icon in
 * any style that cannot draw one. It then builds a semantics modifier from the label and wraps the
 * chosen layout in a Box that merges its children's semantics into a single node. In every style
 * the label modifier goes only on the message Text. The typealiases at the end expose the nested
 * types at package level.
 */
package ui.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.semantics.text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.action.LabelItem
import app.icons.SpacerSizes
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import compose.adaptive.AdaptiveLayouts

/**
 * Holds no state: it only groups the style enum, the content type and the Render function.
 */
object Banner {

    /**
     * Picks the layout branch in Render, and ICON_ROW is the default. ICON_ROW is the only style
     * that draws an icon. PLAIN and BOLD put the title and message in an AdaptiveStack, while the
     * other three stack them in a Column.
     */
    enum class BannerStyle { PLAIN, BOLD, ICON_ROW, TITLE_BODY, BODY_ONLY }

    /**
     * A null title drops the title Text, and in ICON_ROW and BODY_ONLY it also drops the spacer
     * after it. A non-null label becomes the semantics text of the message Text only.
     */
    data class BannerContent(
        val title: String?,
        val message: String,
        val icon: LabelItem? = null,
        val label: String? = null
    )

    @Composable
    fun Render(
        content: BannerContent,
        modifier: Modifier = Modifier,
        style: BannerStyle = BannerStyle.ICON_ROW
    ) {
        // Only the icon row layout can show an icon
        if (content.icon != null && style != BannerStyle.ICON_ROW) {
            // This throws during composition, not at construction. For example, content with an
            // icon passes when the style is left at the default ICON_ROW, but the same content
            // with PLAIN throws. The exception message comes from StringLookup.
            throw UnsupportedOperationException(StringLookup.lookup(55513))
        }
        /**
         * With a null label this is the bare Modifier, so the message Text keeps its own
         * semantics. Otherwise it sets the semantics text to the label.
         */
        val labelModifier = content.label?.let { lbl ->
            Modifier.semantics { text = AnnotatedString(lbl) }
        } ?: Modifier
        /**
         * The mergeDescendants flag with an empty block adds no properties of its own. It only
         * makes the title, message and icon read as one accessibility node.
         */
        Box(
            modifier = modifier.semantics(mergeDescendants = true) {},
            contentAlignment = Alignment.TopStart
        ) {
            when (style) {
                BannerStyle.PLAIN -> {
                    // The title gets weight 1f and end padding of sizeDp16, which takes up the
                    // remaining space along the stack and keeps a gap before the message.
                    AdaptiveLayouts.AdaptiveStack {
                        content.title?.let {
                            Text(
                                text = it,
                                style = AppTheme.typography.bodyStyle,
                                modifier = Modifier.weight(1f).padding(end = AppDimensions.sizeDp16)
                            )
                        }
                        Text(
                            text = content.message,
                            style = AppTheme.typography.bodyStyle,
                            modifier = labelModifier
                        )
                    }
                }

                // This is the same as PLAIN except that the message is drawn with FontWeight.Bold.
                BannerStyle.BOLD -> {
                    AdaptiveLayouts.AdaptiveStack {
                        content.title?.let {
                            Text(
                                text = it,
                                style = AppTheme.typography.bodyStyle,
                                modifier = Modifier.weight(1f).padding(end = AppDimensions.sizeDp16)
                            )
                        }
                        Text(
                            text = content.message,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.bodyStyle,
                            modifier = labelModifier
                        )
                    }
                }

                BannerStyle.ICON_ROW -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =
                            Alignment.Start
                    ) {
                        // Here the title uses titleStyle and is marked as a heading in semantics.
                        // spacer9 follows it only when a title exists.
                        content.title?.let {
                            Text(
                                text = it,
                                style = AppTheme.typography.titleStyle,
                                modifier = Modifier.semantics { heading() }
                            )
                            SpacerSizes.spacer9()
                        }
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The message's weight 1f takes the row's leftover width, so the icon
                            // after it keeps its own size at the trailing edge.
                            Text(
                                text = content.message,
                                style = AppTheme.typography.bodyStyle,
                                modifier = labelModifier.weight(1f)
                            )
                            content.icon?.let { icon ->
                                Box(
                                    modifier =
                                        Modifier.padding(
                                            start =
                                                AppDimensions.sizeDp16
                                        ),
                                    contentAlignment =
                                        Alignment.TopStart
                                ) {
                                    // icon.key is passed to painterResource as a resource id, and
                                    // icon.title is the content description. The icon uses the
                                    // icon's own modifier and is tinted with onPrimaryColor.
                                    Icon(
                                        painter = painterResource(icon.key),
                                        contentDescription = icon.title,
                                        modifier = icon.modifier,
                                        tint = ThemeColors.onPrimaryColor
                                    )
                                }
                            }
                        }
                    }
                }

                BannerStyle.TITLE_BODY -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =
                            Alignment.Start
                    ) {
                        // With a title, the message is dimmed with onPrimaryAlpha70 under a
                        // spacer. Without one, only the message is drawn, in the default color.
                        if (content.title != null) {
                            Text(
                                text =
                                    content.title,
                                style =
                                    AppTheme.typography.bodyStyle
                            )
                            SpacerSizes.spacer9()
                            Text(
                                text = content.message,
                                style = AppTheme.typography.bodyStyle,
                                color = ThemeColors.onPrimaryAlpha70,
                                modifier = labelModifier
                            )
                        } else {
                            Text(
                                text = content.message,
                                style = AppTheme.typography.bodyStyle,
                                modifier =
                                    labelModifier
                            )
                        }
                    }
                }

                // This style is the only one that draws the message in labelStyle under a
                // bodyStyle title.
                BannerStyle.BODY_ONLY -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =
                            Alignment.Start
                    ) {
                        content.title?.let {
                            Text(
                                text = it,
                                style = AppTheme.typography.bodyStyle
                            )
                            SpacerSizes.spacer9()
                        }
                        Text(
                            text = content.message,
                            style = AppTheme.typography.labelStyle,
                            modifier = labelModifier
                        )
                    }
                }
            }
        }
    }
}

/** The names callers import [Banner.BannerContent] and [Banner.BannerStyle] under. */
typealias BannerContent = Banner.BannerContent
typealias BannerStyle = Banner.BannerStyle
