/*
 * Shows a splash screen: a full-screen background image under a 60% black overlay, with a
 * transparent Scaffold on top holding a title and two buttons that fade in. SplashScreen and
 * Screen only forward to AnimatedSplash, with Screen turning the SplashActions into two click
 * callbacks. AnimatedSplash keeps one remembered MutableTransitionState, and a LaunchedEffect
 * moves it to Started once. That single change drives three animations: the title's alpha and its
 * vertical offset, then the buttons' alpha. The column's height is measured once and used to place
 * the title.
 */
package splash

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.actions.SplashActions
import app.button.BookingKind
import app.button.TaggedItem
import app.layout2.ResponsiveContainer
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.content.ContentState
import app.ui.content.SectionLayouts
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * Bound method references are passed, so each click calls onPrimaryClick or onSecondaryClick on
 * the given actions object.
 */
@Composable
fun Screen(
    actions: SplashActions,
    modifier: Modifier = Modifier,
    initiallyHidden: Boolean = true
) = AnimatedSplash(actions::onPrimaryClick, actions::onSecondaryClick, modifier, initiallyHidden)

@Composable
fun AnimatedSplash(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    initiallyHidden: Boolean = true
) {
    // remember keeps this state across recompositions, so initiallyHidden is read only on first
    // composition. When it is false, the state already starts at Started and the later target
    // change has nothing to animate, so everything appears at full opacity at once.
    val transitionState = remember {
        MutableTransitionState(
            if (initiallyHidden) TransitionState.Initial else TransitionState.Started
        )
    }

    // The label only names the transition for tooling and does not affect timing.
    val transition = updateTransition(transitionState, label = StringLookup.lookup(49347))

    // The title fades from 0 to 1 starting 350 ms after the target changes and ending at 1100 ms.
    val enterAlpha = transition.animateFloat(
        transitionSpec = { tween(750, delayMillis = 350) },
        label = StringLookup.lookup(49349)
    ) { state -> if (state == TransitionState.Initial) 0f else 1f }

    // It shares the alpha's timing, so the title rises 6 dp to its resting place while it fades
    // in.
    val offsetY = transition.animateDp(
        transitionSpec = { tween(750, delayMillis = 350) },
        label = StringLookup.lookup(49351)
    ) { state -> if (state == TransitionState.Initial) 6.dp else 0.dp }

    // The buttons start at 700 ms and run 400 ms, so they finish at 1100 ms, the same moment as
    // the title (350 + 750).
    val buttonAlpha = transition.animateFloat(
        transitionSpec = { tween(400, delayMillis = 700) },
        label = StringLookup.lookup(49353)
    ) { state -> if (state == TransitionState.Initial) 0f else 1f }

    // Фоновое изображение с затемнением на весь экран, поверх него прозрачный Scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the image to the box's exact size regardless of aspect ratio. A
        // null contentDescription leaves it out of accessibility.
        Image(
            painter = painterResource(Icons.splashBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Drawn after the image, so the translucent black darkens the whole background.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
        )
        // The container is transparent so the image stays visible. Navigation bar insets are
        // removed from the content padding because the buttons add navigationBarsPadding
        // themselves.
        Scaffold(
            containerColor = Color.Transparent,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(
                WindowInsets.navigationBars
            )
        ) { padding ->
            ResponsiveContainer(
                modifier = modifier.padding(padding)
            ) {
                val density = LocalDensity.current
                // Null means the column has not been measured yet; it is set only once.
                var textMaxHeight by remember { mutableStateOf<Dp?>(null) }

                // The null check records only the first measured height, so later size changes are
                // ignored while this state lives.
                Column(
                    modifier = Modifier
                        .padding(horizontal = AppDimensions.sizeDp24)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .onGloballyPositioned { layoutCoordinates ->
                            if (textMaxHeight == null) {
                                // For example, 2000 px at a density of 2.5 gives 800 dp, which
                                // makes the title's top padding 136 dp.
                                textMaxHeight = with(density) {
                                    layoutCoordinates.size.height.toDp()
                                }
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // On the first frame textMaxHeight is still null, so the top padding is 0.
                    // After the column is positioned, recomposition applies 17% of its height.
                    Text(
                        text = stringResource(StringIds2.splashTitle),
                        modifier = Modifier
                            .alpha(enterAlpha.value)
                            .offset(y = offsetY.value)
                            .padding(
                                top = (textMaxHeight ?: 0.dp) * 0.17f,
                                bottom = AppDimensions.sizeDp48
                            ),
                        style = AppTheme.typography.titleStyle()
                    )

                    // Each button is a TaggedItem whose name is the label and whose content is the
                    // click callback. Its modifier keeps the pair clear of the navigation bar and
                    // fades it with buttonAlpha.
                    SectionLayouts.StateContent(
                        state = ContentState.SplitState(
                            first = BookingKind(
                                item = TaggedItem(
                                    name = stringResource(StringIds2.splashPrimaryButton),
                                    content = onPrimaryClick
                                )
                            ),

                            second = BookingKind(
                                item = TaggedItem(
                                    name = stringResource(StringIds2.splashSecondaryButton),
                                    content = onSecondaryClick
                                )
                            )
                        ),
                        modifier = Modifier
                            .navigationBarsPadding()
                            .alpha(buttonAlpha.value),
                    )
                }
            }

            // The constant key makes this run only when it enters composition, not on
            // recomposition. Setting the target after the first frame lets the transition animate
            // away from Initial.
            LaunchedEffect(key1 = true) {
                transitionState.targetState = TransitionState.Started
            }
        }
    }
}

/**
 * The splash screen of the start destination, driven by [viewModel]. [demoMode] is set while the
 * app runs without a stored mode; the splash shows the same in both cases.
 */
@Composable
fun SplashScreen(
    viewModel: SplashActions,
    @Suppress("UNUSED_PARAMETER") demoMode: Boolean,
    modifier: Modifier = Modifier
) = Screen(actions = viewModel, modifier = modifier)
