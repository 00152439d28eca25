/*
 * Builds a scrollable detail screen in Compose from top to bottom: optional media, a text block,
 * an optional text action, then an optional primary button. MediaContent picks how the media is
 * drawn by the Option variant: a looping animation, a black placeholder in previews, or a static
 * drawable. The other public entry points only forward their arguments to the top-level
 * ScrollableDetailScreen. Each optional part is paired with a spacer, and a different spacer is
 * used when that part is absent.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import animation.AnimatableState
import animation.AnimationSource.IterationCount
import animation.AnimationValueState
import animation.PainterImages
import animation.rememberAnimatable
import animation.rememberAnimationValueState
import app.button.AlignedTextButton
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import artwork.Painter
import kotlinx.collections.immutable.ImmutableList

/**
 * Scrollable screen: optional [option] above a text block, then an optional text [action]
 * and an optional [primary] button.
 */
@Composable
fun ScrollableDetailScreen(
    heading: String,
    primary: TaggedItem?,
    centered: Boolean,
    modifier: Modifier = Modifier,
    title: String = heading,
    body: String? = null,
    bullets: ImmutableList<String>? = null,
    footnote: String? = body,
    emphasized: Boolean = false,
    option: Option? = null,
    action: TaggedItem? = null,
    working: Boolean = false,
    scrollState: ScrollState = rememberScrollState()
) {
    // The container fills the size and the inner column scrolls; the default rememberScrollState
    // keeps the scroll position across recompositions, and callers may pass their own state to
    // control it.
    LayoutComponents.ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(horizontal = AppDimensions.SizeDp24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With media, a small spacer follows it; without media, spacer3 is the only gap above
            // the text.
            if (option != null) {
                MediaContent(option)
                SpacerSizes.spacer1()
            } else {
                SpacerSizes.spacer3()
            }
            // The heading is the block's title and [title] what is read for it; the body is its
            // subtitle and [footnote] what is read for that; the bullets are its items.
            TextBlock(
                title = heading,
                titleContentDescription = title,
                subtitle = body,
                subtitleContentDescription = footnote,
                items = bullets,
                centered = centered,
                mergeDescendants = emphasized
            )
            // The outer column centers its children, so this full-width column re-aligns the
            // action to Start when centered is false.
            if (action != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
                ) {
                    SpacerSizes.spacer1()
                    AlignedTextButton.ShowTextButton(action)
                    SpacerSizes.spacer1()
                }
            } else {
                // spacer4 stands in for the action and its two spacer1 gaps.
                SpacerSizes.spacer4()
            }
            if (primary != null) {
                // The centered flag sets both the text alignment and the button width class, so a
                // centered screen gets the flexible-width button.
                val layout = if (centered) WindowSizeClass.LargeFlexibleWidth else WindowSizeClass.LargeFullWidth
                val buttonModifier = primary.toModifier().padding(bottom = AppDimensions.SizeDp48)
                // Only the Outcome differs between the two calls: working true gives Busy and
                // false gives Idle, with the same layout and modifier.
                if (working) ButtonConfig(primary, Outcome.Busy).Render(layout, buttonModifier)
                else ButtonConfig(primary, Outcome.Idle).Render(layout, buttonModifier)
            }
        }
    }
}

/**
 * [ScrollableDetailScreen] under the name the message screens call: [subtitle] is the body,
 * [secondaryButton] the text action and [icon] the media.
 */
@Composable
fun showNumberedTextWithMessageWithAction(
    heading: String,
    primary: TaggedItem?,
    centered: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    secondaryButton: TaggedItem? = null,
    icon: Option? = null,
) = ScrollableDetailScreen(heading, primary, centered, modifier, body = subtitle, action = secondaryButton, option = icon)

/** Renders one [Option] with the spacer that precedes it. */
@Composable
private fun MediaContent(option: Option) {
    // Each branch adds its own leading spacer before its media, so the gap depends on the variant.
    when (option) {
        is Option.Choice -> {
            // LocalInspectionMode is true in Compose previews, where the animation is replaced by
            // a black box of the same 200dp size.
            val inspection = LocalInspectionMode.current
            if (inspection) {
                // Preview placeholder instead of the animation.
                SpacerSizes.spacer2()
                Box(Modifier.background(Color.Black).size(200.dp))
            } else {
                // rememberAnimatable gets Int.MAX_VALUE iterations, so the animation keeps looping
                // while option.enabled allows it.
                val selected = rememberAnimationValueState(IterationCount(option.index))
                val animatable = rememberAnimatable(
                    painterOf(selected),
                    iterations = Int.MAX_VALUE,
                    enabled = option.enabled
                )
                SpacerSizes.spacer2()
                // Keyed on animatable, the same lambda is kept across recompositions, and
                // animatable.value is read only when ShowPainter calls it, not while this branch
                // composes.
                val progress = remember(animatable) { { floatValueOf(animatable) } }
                PainterImages.ShowPainter(
                    painter = painterOf(selected),
                    progress = progress,
                    modifier = Modifier
                        .size(200.dp)
                        .semantics {
                            // Without a label, no content description is set on the animation.
                            if (option.label != null) contentDescription = option.label
                        },
                )
            }
        }
        is Option.Numbered -> {
            // Height is fixed and width is at least that height with no upper bound, so wide
            // artwork can grow wider than tall.
            SpacerSizes.spacer4()
            Image(
                painter = painterResource(option.count),
                contentDescription = null,
                modifier = Modifier
                    .height(AppDimensions.SizeDp64Wide)
                    .widthIn(min = AppDimensions.SizeDp64Wide, max = Dp.Infinity)
            )
        }
        is Option.Counted -> {
            SpacerSizes.spacer2()
            // contentDescription is null, so accessibility services skip this image, as they skip
            // the Numbered one.
            Image(painter = painterResource(option.count), contentDescription = null, modifier = Modifier.size(200.dp))
        }
    }
}

/**
 * painterOf is called twice with the same state: once to build the animatable and once to draw.
 */
private fun painterOf(value: AnimationValueState): Painter = value.value
private fun floatValueOf(animatable: AnimatableState): Float = animatable.value

/** Callers reach the functions of this file through [MediaComposables]. */
object MediaComposables {
    /**
     * The call is qualified with app.ui4 because inside this object the unqualified name would
     * resolve to this member and call itself. Every argument is forwarded by name, and the
     * defaults repeat the top-level ones, so a caller gets the same results either way.
     */
    @Composable
    fun ScrollableDetailScreen(
        heading: String,
        primary: TaggedItem?,
        centered: Boolean,
        modifier: Modifier = Modifier,
        title: String = heading,
        body: String? = null,
        bullets: ImmutableList<String>? = null,
        footnote: String? = body,
        emphasized: Boolean = false,
        option: Option? = null,
        action: TaggedItem? = null,
        working: Boolean = false,
        scrollState: ScrollState = rememberScrollState()
    ) = app.ui4.ScrollableDetailScreen(heading = heading, primary = primary, centered = centered, modifier = modifier, title = title, body = body, bullets = bullets, footnote = footnote, emphasized = emphasized, option = option, action = action, working = working, scrollState = scrollState)
}
