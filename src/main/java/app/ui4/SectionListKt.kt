/*
 * Renders a scrolling list in which header entries split menu entries into sections of cards that
 * visually join together. ItemList reads each position of the immutable list and sends headers to
 * showHeader and menu entries to showCard. For each card it calls startsSection and endsSection,
 * which inspect the neighbouring entries, to decide which corners to round. Optional header and
 * footer slots become extra lazy items before and after the list entries. Each entry's label is
 * its lazy key, so labels must be unique across the list.
 */
package app.ui4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import ui.banner.Banner
import app.format3.CaseNormalizer
import layout.ResponsiveContainer
import app.ui.quantity.AmountStyle
import app.ui.quantity.showSuperscriptLabel
import app.strings.DrawableIds
import strings.StringDecoder
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import kotlinx.collections.immutable.ImmutableList

/**
 * The opt-in is needed for animateItemPlacement, which is used on every list row below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemList(
    list: ImmutableList<Option2>,
    modifier: Modifier = Modifier,
    header: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null
) {
    ResponsiveContainer(modifier.fillMaxSize()) {
        // The content padding has no top value, so the first header's own top padding sets the gap
        // above the list.
        LazyColumn(
            contentPadding = PaddingValues(
                start = AppDimensions.sizeDp12,
                end = AppDimensions.sizeDp12,
                bottom = AppDimensions.sizeDp12
            )
        ) {
            // The header slot is a separate item. It does not shift the indices used in items, so
            // the section checks still see plain list positions.
            header?.let { header ->
                item { header() }
            }

            // A label that appears twice makes LazyColumn throw on duplicate keys. Stable keys
            // also let placement animations and item state follow an entry when the list changes.
            items(count = list.size, key = { i: Int -> list[i].label }) { index: Int ->
                val item = list[index]

                // When entries with known keys are reordered, animateItemPlacement animates their
                // move instead of jumping them.
                Box(
                    modifier = Modifier.animateItemPlacement(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Any Option2 subtype other than these two renders as an empty Box.
                    when (item) {
                        is Option2.StringPair -> item.showHeader()

                        is Option2.MenuEntry -> item.showCard(
                            startsSection = list.startsSection(index),
                            endsSection = list.endsSection(index)
                        )

                        else -> {}
                    }
                }
            }

            footer?.let { footer ->
                item { footer() }
            }
        }
    }
}

/**
 * The row merges its children's semantics and marks them as a heading, so accessibility services
 * announce the banner as one heading node.
 */
@Composable
private fun Option2.StringPair.showHeader() {
    Row(
        modifier = Modifier.padding(
            start = AppDimensions.sizeDp12,
            top = AppDimensions.sizeDp24,
            end = AppDimensions.sizeDp4,
            bottom = AppDimensions.sizeDp12
        ).semantics(mergeDescendants = true) { heading() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title comes from first and the message from second. The label receives second after
        // CaseNormalizer.normalizeText, not the raw text.
        Banner.Render(
            Banner.BannerContent(
                title = first,
                message = second,
                label = CaseNormalizer.normalizeText(second)
            )
        )
    }
}


/**
 * Called once per menu entry with flags computed from its neighbours in the full list.
 */
@Composable
private fun Option2.MenuEntry.showCard(
    startsSection: Boolean,
    endsSection: Boolean
) {
    // Only the outer corners of a section's first and last card are rounded
    val cornerRadius = 8.dp

    // For the list [header, A, B, header, C], A starts a section but does not end it, so only its
    // top corners are rounded. B ends its section, so only its bottom corners are rounded. C both
    // starts and ends a section, so all four corners are rounded.
    val topStartCorner = if (startsSection) cornerRadius else 0.dp

    val topEndCorner = if (startsSection) cornerRadius else 0.dp

    val bottomStartCorner = if (endsSection) cornerRadius else 0.dp

    val bottomEndCorner = if (endsSection) cornerRadius else 0.dp

    // Click handling and the Button role are added only when onClick is non-null, so entries
    // without it are not interactive.
    Card(
        modifier = Modifier.fillMaxWidth()
            .testTag(StringDecoder.decode(54742)).then(
                if (onClick != null) {
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = onClick
                    )
                } else Modifier
            ),

        shape = RoundedCornerShape(
            topStartCorner,
            topEndCorner,
            bottomEndCorner,
            bottomStartCorner
        ),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // mergeDescendants groups the title, subtitle and amount into one accessibility node for
        // the card.
        Row(
            modifier = Modifier
                .then(if (onClick != null) Modifier.clickable(
                    role = Role.Button,
                    onClick = onClick
                )
                else Modifier
                )
                .padding(
                    start = AppDimensions.sizeDp12,
                    top = AppDimensions.sizeDp8,
                    end = AppDimensions.sizeDp8,
                    bottom = AppDimensions.sizeDp8
                )
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width that is left over, which keeps the
            // amount and icon pinned to the end of the row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.titleStyle
                )

                Text(
                    modifier = Modifier.padding(top = AppDimensions.sizeDp4)
                        .semantics {
                            // Accessibility services read the normalized subtitle, while the
                            // visible text stays unchanged.
                            text = AnnotatedString(CaseNormalizer.normalizeText(subtitle))
                        },
                    text = subtitle,
                    color = ThemeColors.lessContrastColor,
                    style = AppTheme.typography.bodyStyle,
                )
            }

            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The entry's icon value is passed in as the amount and drawn in style S, with
                // padding that separates it from the text column.
                showSuperscriptLabel(
                    amount = icon,
                    style = AmountStyle.S,
                    modifier = Modifier.padding(start = AppDimensions.sizeDp16)
                )

                // The menuIcon drawable appears only on clickable entries, inside a square sized
                // by sizeDp16Wide. Its null content description leaves it out of accessibility, so
                // the merged row semantics carry the meaning.
                onClick?.let { onClick: () -> Unit ->
                    Box(
                        modifier = Modifier
                            .padding(start = AppDimensions.sizeDp8)
                            .width(AppDimensions.sizeDp16Wide)
                            .height(AppDimensions.sizeDp16Wide),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Icon(
                            painter = painterResource(DrawableIds.menuIcon),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

// An entry starts a section when it is the first one or the entry before it is a header
private fun List<Option2>.startsSection(index: Int): Boolean =
    index == 0 || getOrNull(index - 1) is Option2.StringPair

// An entry ends a section when it is the last one or a header follows it
private fun List<Option2>.endsSection(index: Int): Boolean =
    lastIndex == index || getOrNull(index + 1) is Option2.StringPair
