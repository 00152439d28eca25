/*
 * Draws an animated landing screen over a full-screen background image, with a dark scrim, a
 * fading gradient banner, a title, action buttons and a fixed bottom bar. SplashScreen connects a
 * DocumentViewModel's flag and handlers to SplashContent's parameters. SplashContent runs one
 * two-phase transition that drives four animated values: the button alpha, the title alpha, the
 * gradient alpha and the title offset. A LaunchedEffect moves the transition's target to Started
 * after the content first composes. When immediate is false, the state already begins at Started,
 * so everything appears fully visible with nothing to animate.
 */
package app.splash

import app.button.ActionButton
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.button.TextAlignment
import app.button.WindowSizeClass
import app.icons.SpacerSizes
import app.layout2.responsiveWidth
import app.strings.BadgeIds
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.toScaledSp
import ui.scan.DocumentViewModel
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Passes the view model's enabled flag as isScanning, reject to the bottom text button, accept to
 * the primary button and reset to the conditional second button.
 */
@Composable
fun SplashScreen(
    documentViewModel: DocumentViewModel,
    modifier: Modifier = Modifier,
    immediate: Boolean = true
) {
    SplashContent(
        documentViewModel.isEnabled,
        documentViewModel::reject,
        documentViewModel::accept,
        documentViewModel::reset,
        modifier = modifier,
        immediate
    )
}

@Composable
fun SplashContent(
    isScanning: Boolean,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
    onResetButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    immediate: Boolean = true
) {
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    // Sets the title's top padding to 17% of the screen height, so an 800dp-tall screen pushes the
    // title down by 136dp.
    val startOffset = (screenHeightDp * 0.17f).dp

    // The state is remembered so recomposition keeps the current phase instead of rebuilding it
    // and replaying the animation.
    val transitionState = remember {
        MutableTransitionState(
            if (immediate) TransitionPhase.Initial else TransitionPhase.Started
        )
    }

    // One transition drives all four animated values, so they start together from the same phase
    // change.
    val transition = updateTransition(transitionState, StringLookup.get(44170))

    // Each animated value gets its own transition spec, so its timing can differ from the others
    // while sharing the same start and end phases.
    val buttonsAlpha by transition.animateFloat(
        transitionSpec = { LongTweenSpec(this) },
        label = StringLookup.get(44172)
    ) { state ->
        when (state) {
            TransitionPhase.Initial -> 0f
            TransitionPhase.Started -> 1f
        }
    }
    val titleAlpha by transition.animateFloat(
        transitionSpec = { DelayedTweenSpec(this) },
        label = StringLookup.get(44174)
    ) { state ->
        when (state) {
            TransitionPhase.Initial -> 0f
            TransitionPhase.Started -> 1f
        }
    }
    val gradientAlpha by transition.animateFloat(
        transitionSpec = { TweenSpecNoDelay(this) },
        label = StringLookup.get(44175)
    ) { state ->
        when (state) {
            TransitionPhase.Initial -> 0f
            TransitionPhase.Started -> 1f
        }
    }
    // Starts the title 6 units lower and brings it to rest at zero, so the title rises slightly as
    // it fades in.
    val gradientOffsetY by transition.animateDp(
        transitionSpec = { TweenSpecDelay150(this) },
        label = StringLookup.get(44176)
    ) { state ->
        when (state) {
            TransitionPhase.Initial -> 6.dp
            TransitionPhase.Started -> 0.dp
        }
    }

    // The colors are read here during composition, and the draw lambda below captures them.
    val gradientColors = AppTheme.colors.backgroundGradient()

    // Children stack in the order written: background image, then the 60% black scrim, then the
    // gradient, then the scaffold content on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(Icons.splashBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
        )

        Box(modifier = Modifier
            .fillMaxSize()
            .drawBehind {
                // The gradient stops barHeight above the bottom edge, so the region behind the
                // bottom bar shows only the image and scrim.
                val bannerHeight = size.height - barHeight.toPx()
                val brush = Brush.verticalGradient(
                    gradientColors,
                    startY = 0f,
                    endY = bannerHeight
                )
                // gradientAlpha is read inside the draw lambda, so each animation frame only
                // redraws this layer and does not recompose it.
                drawRect(
                    brush,
                    size = size.copy(height = bannerHeight),
                    alpha = gradientAlpha
                )
            })

        // The transparent container lets the layered background show through, and leaving out the
        // navigation-bar insets lets the content reach the bottom edge.
        Scaffold(
            containerColor = Color.Transparent,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
        ) { innerPadding ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = AppDimensions.sizeDp24,
                        top = startOffset,
                        end = AppDimensions.sizeDp24
                    )
                    .responsiveWidth()
            ) {
                // The title fades with titleAlpha and is shifted by gradientOffsetY, so its motion
                // follows a different spec than its fade.
                Text(
                    text = stringResource(StringIds2.splashTitle),
                    modifier = Modifier
                        .alpha(titleAlpha)
                        // The offset's raw dp value is applied as pixels.
                        .graphicsLayer { translationY = gradientOffsetY.value },
                    style = AppTheme.typography.titleStyle().copy(fontSize = 50.sp.toScaledSp())
                )

                SpacerSizes.spacer4()

                // The primary button triggers onRightButtonClick, which SplashScreen wires to
                // accept, and it fades in with the other buttons.
                ActionButton(
                    item = TaggedItem(
                        name = stringResource(StringIds2.primaryButtonLabel),
                        content = onRightButtonClick
                    ),
                    modifier = Modifier
                        .alpha(buttonsAlpha)
                        .testTag(StringLookup.get(26012)),
                    size = WindowSizeClass.LargeFlexibleWidth
                )

                // The reset button exists only while isScanning is true, so toggling the flag adds
                // or removes it along with its spacer.
                if (isScanning) {
                    SpacerSizes.spacer2()

                    ActionButton(
                        item = TaggedItem(
                            name = StringLookup.get(26013),
                            content = onResetButtonClick
                        ),
                        modifier = Modifier
                            .alpha(buttonsAlpha),
                        size = WindowSizeClass.LargeFlexibleWidth
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // The bottom bar is exactly barHeight tall, which matches the strip left uncovered
                // by the gradient in drawBehind.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(buttonsAlpha)
                        .height(barHeight)
                ) {
                    SpacerSizes.spacer5()

                    // This text button calls onLeftButtonClick, which SplashScreen wires to
                    // reject.
                    AlignedTextButton(
                        button = TaggedItem(
                            name = stringResource(StringIds2.textButtonLabel),
                            content = onLeftButtonClick
                        ),
                        textAlign = TextAlignment.Right,
                        textColor = Color.White
                    )

                    SpacerSizes.spacer9()

                    Image(
                        painterResource(BadgeIds.badgeCount),
                        contentDescription = stringResource(StringIds2.bottomImageDescription),
                        modifier = Modifier.width(250.dp)
                    )
                }
            }

            // A constant key runs the effect once each time this content enters composition, and
            // it sets the target after the first frame has drawn with Initial values.
            LaunchedEffect(true) {
                transitionState.targetState = TransitionPhase.Started
            }
        }
    }
}

/**
 * Both the bottom bar's height and the gradient's cutoff use this value, so changing it moves both
 * together.
 */
private val barHeight = AppDimensions.sizeDp64 * 2
