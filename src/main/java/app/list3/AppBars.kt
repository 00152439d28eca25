/*
 * Builds the app's top app bars from the Material 3 bar composables: a centered title bar, a
 * medium bar that swaps its title when collapsed, a centered bar with a progress indicator, and a
 * general bar with an optional title and subtitle. Each public bar remembers its own Throttler and
 * passes it to showNavigationButton and renderActions, so the navigation click and any action
 * click go through that same instance. Every bar gets a transparent container and a semantics
 * block that makes it a traversal group with index -2. The AppBars object and the top-level
 * aliases forward unchanged to these functions.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.list3

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.composables.ActionSpec
import app.composables.NavigationIcon
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.Throttler
import app.ui.util.rememberThrottle
import app.ui.util.scaleTextStyle
import app.finance.IntPair
import app.list3.ProgressBars.LinearProgress
import app.list3.Texts.HeadingText as Heading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Turns each ActionSpec entry, in list order, into an icon button; a null list draws nothing. The
 * caller's throttler wraps every click, so action clicks share it with the navigation button of
 * the same bar.
 */
@Composable
private fun renderActions(
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    @SuppressLint("ComposableParamOrder") throttler: Throttler,
) {
    // The safe call makes a null list behave like an empty one.
    actions?.forEach { action ->
        when (action) {
            is ActionSpec.Option -> {
                // The test tag is added only when the entry carries one; otherwise the bare
                // Modifier is used.
                IconButton(
                    onClick = { throttler.runThrottled { action.action() } },
                    modifier = if (action.tag != null) Modifier.testTag(action.tag) else Modifier,
                ) {
                    // label is read as a drawable resource and badge as a string resource; with no
                    // badge the description is null and the icon has no spoken label.
                    Icon(
                        painter = painterResource(action.label),
                        contentDescription = action.badge?.let { stringResource(id = it) },
                    )
                }
            }
        }
    }
}

/**
 * Draws a single-line centered title with only a navigation slot; this bar has no actions.
 */
@Composable
fun showTitleBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
) {
    // Remembered per bar, so the same throttler survives recomposition and is reused by every
    // click handler in this bar.
    val throttler: Throttler = rememberThrottle(intervalMillis = throttleMillis, fromFirstCall = true)
    // A transparent container lets whatever lies behind the bar show through.
    val colors: TopAppBarColors = run { val c = Color.Transparent; TopAppBarDefaults.topAppBarColors(containerColor = c) }

    // A long title is cut to one line with an ellipsis rather than wrapping.
    CenterAlignedTopAppBar(
        title = {
            Caption(title, overflow = TextOverflow.Ellipsis, maxLines = 1)
        },
        modifier =
            modifier.semantics(mergeDescendants = false) {
                // A traversal group makes accessibility services visit the bar's own children
                // together before moving on.
                isTraversalGroup = true
                // A negative index orders the bar before siblings left at the default index of 0,
                // so it is read first on the screen.
                traversalIndex = -2f
            },
        navigationIcon = { showNavigationButton(navigationIcon, throttler) },
        colors = colors,
    )
}

/**
 * A medium bar whose title style and content color follow how far scrollBehavior has collapsed it;
 * with no scrollBehavior it always shows the expanded form.
 */
@Composable
fun showMediumTitleBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    color: Color = Color.Unspecified,
) {
    val throttler: Throttler = rememberThrottle(intervalMillis = throttleMillis, fromFirstCall = true)
    // The scrolled color is also set to transparent so the bar does not change color once content
    // scrolls under it.
    val colors: TopAppBarColors = run { val c = Color.Transparent; TopAppBarDefaults.topAppBarColors(containerColor = c, scrolledContainerColor = c) }

    MediumTopAppBar(
        title = {
            if (scrollBehavior != null && scrollBehavior.isCollapsed()) {
                // Past the halfway collapse point the title shrinks to one line and takes the
                // caller's color.
                Caption(title, overflow = TextOverflow.Ellipsis, color = color, maxLines = 1)
            } else {
                // Expanded or without a scroll behavior, the title is drawn as a heading and color
                // is not applied.
                Heading(title)
            }
        },
        modifier =
            modifier.semantics(mergeDescendants = false) {
                isTraversalGroup = true
                traversalIndex = -2f
            },
        navigationIcon = {
            if (scrollBehavior != null && scrollBehavior.isCollapsed() && color != Color.Unspecified) {
                // The tint is applied only when the bar is collapsed and the caller passed a real
                // color; Color.Unspecified keeps the theme content color.
                CompositionLocalProvider(LocalContentColor provides color) { showNavigationButton(navigationIcon, throttler) }
            } else {
                showNavigationButton(navigationIcon, throttler)
            }
        },
        actions = {
            if (scrollBehavior != null && scrollBehavior.isCollapsed() && color != Color.Unspecified) {
                // Same rule as the navigation icon, so the actions and the navigation icon switch
                // tint together.
                CompositionLocalProvider(LocalContentColor provides color) { renderActions(actions, throttler) }
            } else {
                renderActions(actions, throttler)
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Sizes the progress indicator that fills the title slot of showCenteredTitleBar.
 */
@Composable
private fun showWidthBox(progress: IntPair) {
            // Sum of two fixed dimensions; doubled below and taken off the width available to the
            // indicator.
            val minimum: Dp = AppDimensions.sizeDp48 + AppDimensions.sizeDp56
            val minWidth: Dp = minimum * 2
            // Read from the current configuration, so the width is recomputed when the screen
            // width changes.
            val width = LocalConfiguration.current.screenWidthDp.dp
            // Screens at least sizeDp600 wide are capped at sizeDp428; narrower screens keep their
            // full width.
            val maxAllowedWidth = if (width >= AppDimensions.sizeDp600) AppDimensions.sizeDp428 else width

            val preferredWidth = width
            // Because preferredWidth is the screen width, maxWidth is the smaller of the screen
            // width and the cap.
            val maxWidth = min(preferredWidth, maxAllowedWidth)

            // Example: on a screen narrower than sizeDp600, allowed = screen width − 2 × (sizeDp48
            // + sizeDp56).
            val allowed: Dp = maxWidth - minWidth
            LinearProgress(progress, Modifier.width(allowed))
}

/**
 * A centered bar whose title slot holds only a progress indicator; a null progress leaves the
 * title slot empty while the navigation icon and actions still render.
 */
@Composable
fun showCenteredTitleBar(
    progress: IntPair?,
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
) {
    val throttler: Throttler = rememberThrottle(intervalMillis = throttleMillis, fromFirstCall = true)
    val colors: TopAppBarColors = run { val c = Color.Transparent; TopAppBarDefaults.topAppBarColors(containerColor = c) }

    CenterAlignedTopAppBar(
        title = { if (progress != null) showWidthBox(progress) },
        modifier =
            modifier.semantics(mergeDescendants = false) {
                isTraversalGroup = true
                traversalIndex = -2f
            },
        navigationIcon = { showNavigationButton(navigationIcon, throttler) },
        actions = { renderActions(actions, throttler) },
        colors = colors,
    )
}

@Composable
fun showTopAppBar(
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    title: String? = null,
    subtitle: String? = null,
    semanticTitle: String? = null,
    semanticSubtitle: String? = null,
    color: Color? = null,
) {
    val throttler: Throttler = rememberThrottle(intervalMillis = throttleMillis, fromFirstCall = true)
    // The caller's color tints only the action icons; when color is null, Color.Unspecified is
    // passed in its place.
    val colors: TopAppBarColors = run { val c = Color.Transparent; TopAppBarDefaults.topAppBarColors(containerColor = c, actionIconContentColor = color ?: Color.Unspecified) }

    // The title slot stacks up to two lines: title above, semanticTitle below; either one is
    // skipped when null.
    TopAppBar(
        title = {
            Column(modifier = Modifier.semantics(mergeDescendants = true) { }) {
                // Merging the column's descendants lets accessibility treat the title lines as one
                // node.
                if (title != null) {
                    Caption(
                        title,
                        modifier =
                            Modifier.semantics {
                                // Marks the title as a heading for accessibility navigation.
                                heading()
                                // subtitle is never drawn; it only sets the semantic text of the
                                // title node.
                                if (subtitle != null) this.text = AnnotatedString(subtitle)
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // Despite its name, semanticTitle is drawn on screen as a second, smaller line
                // using the scaled subtitle style.
                if (semanticTitle != null) {
                    Text(
                        text = semanticTitle,
                        modifier =
                            Modifier.semantics {
                                // Like subtitle, semanticSubtitle is never drawn and only sets the
                                // semantic text of the second line.
                                if (semanticSubtitle != null) {
                                    this.text = AnnotatedString(semanticSubtitle)
                                }
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(AppTheme.typography.subtitle),
                    )
                }
            }
        },
        modifier =
            modifier.semantics(mergeDescendants = false) {
                isTraversalGroup = true
                traversalIndex = -2f
            },
        navigationIcon = { showNavigationButton(navigationIcon, throttler) },
        actions = { renderActions(actions, throttler) },
        colors = colors,
    )
}

/**
 * Draws the navigation button only for IconBase; Empty and any other variant leave the slot blank.
 */
@Composable
private fun showNavigationButton(
    icon: NavigationIcon,
    @SuppressLint("ComposableParamOrder") throttler: Throttler,
) {
    when (icon) {
        is NavigationIcon.IconBase -> {
            // The content description string doubles as the test tag, and clicks go through the
            // bar's shared throttler.
            IconButton(
                onClick = { throttler.runThrottled { icon.onClick() } },
                modifier =
                    Modifier
                        .testTag(icon.contentDescription)
                        .semantics(mergeDescendants = false) {
                            // States the button role explicitly on the tagged node; merging is off
                            // so the node stays separate from its neighbours.
                            role = Role.Button
                        },
            ) {
                // With no titleRes the icon gets no description and is not announced on its own.
                Icon(
                    imageVector = icon.icon,
                    contentDescription = icon.titleRes?.let { stringResource(id = it) },
                )
            }
        }
        else -> {
        }
    }
}

// Treated as collapsed once the bar is more than half collapsed.
private fun TopAppBarScrollBehavior.isCollapsed(): Boolean = this.state.collapsedFraction > 0.5f

/** Callers reach the functions of this file through [AppBars]. */
object AppBars {
    /**
     * Forwards every argument by name, unchanged, to the top-level showTopAppBar; the aliases
     * below do the same.
     */
    @Composable
    fun showTopAppBar(
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
        title: String? = null,
        subtitle: String? = null,
        semanticTitle: String? = null,
        semanticSubtitle: String? = null,
        color: Color? = null,
    ) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

    /** [showTopAppBar] under the name that its callers use. */
    @Composable
    fun ShowTopAppBar(
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
        title: String? = null,
        subtitle: String? = null,
        semanticTitle: String? = null,
        semanticSubtitle: String? = null,
        color: Color? = null,
    ) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

    /** [showTopAppBar] under the name that its callers use. */
    @Composable
    fun TopBar(
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
        title: String? = null,
        subtitle: String? = null,
        semanticTitle: String? = null,
        semanticSubtitle: String? = null,
        color: Color? = null,
    ) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

    /** [showTopAppBar] under the name that its callers use. */
    @Composable
    fun attractScreenTopAppBar(
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
        title: String? = null,
        subtitle: String? = null,
        semanticTitle: String? = null,
        semanticSubtitle: String? = null,
        color: Color? = null,
    ) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

    /**
     * Forwards unchanged to the top-level showCenteredTitleBar.
     */
    @Composable
    fun showCenteredTitleBar(
        progress: IntPair?,
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    ) = app.list3.showCenteredTitleBar(progress = progress, modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis)

    /** [showCenteredTitleBar], for callers that call the bars themselves. */
    @Composable
    operator fun invoke(
        progress: IntPair?,
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    ) = app.list3.showCenteredTitleBar(progress = progress, modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis)

    /**
     * Forwards unchanged to the top-level showMediumTitleBar, including scrollBehavior and color.
     */
    @Composable
    fun showMediumTitleBar(
        title: String,
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        actions: ImmutableList<ActionSpec>? = persistentListOf(),
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
        scrollBehavior: TopAppBarScrollBehavior? = null,
        color: Color = Color.Unspecified,
    ) = app.list3.showMediumTitleBar(title = title, modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, scrollBehavior = scrollBehavior, color = color)

    /**
     * Forwards unchanged to the top-level showTitleBar, which takes no actions.
     */
    @Composable
    fun showTitleBar(
        title: String,
        modifier: Modifier = Modifier,
        navigationIcon: NavigationIcon = NavigationIcon.Empty,
        throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    ) = app.list3.showTitleBar(title = title, modifier = modifier, navigationIcon = navigationIcon, throttleMillis = throttleMillis)
}

/** [app.list3.showTopAppBar], under the name that its callers use. */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    title: String? = null,
    subtitle: String? = null,
    semanticTitle: String? = null,
    semanticSubtitle: String? = null,
    color: Color? = null,
) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

/** [app.list3.showTopAppBar], under the name that its callers use. */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    title: String? = null,
    subtitle: String? = null,
    semanticTitle: String? = null,
    semanticSubtitle: String? = null,
    color: Color? = null,
) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

/** [app.list3.showTopAppBar], under the name that its callers use. */
@Composable
fun ShowTopAppBar(
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    title: String? = null,
    subtitle: String? = null,
    semanticTitle: String? = null,
    semanticSubtitle: String? = null,
    color: Color? = null,
) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)

/** [showCenteredTitleBar], with the progress pair under the name that the permission screen passes. */
@Composable
fun CenteredTitleBar(
    navigateBack: IntPair?,
    modifier: Modifier = Modifier,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
) = showCenteredTitleBar(progress = navigateBack, modifier = modifier, actions = actions)
