/*
 * Draws the liveness selfie screen in Compose: a face cutout overlay, then a scrimmed column with
 * a dismissable instruction message, a tinted face image and a round badge that shows a head-turn
 * arrow or a check. SelfieContent owns the screen state (attempt count, the head-turn result
 * shown, and whether the initial camera-frame phase is still on). It drives the shared
 * LivenessOverlayAnimation through effects keyed on challenge, face presence and guidance.
 * ShowMessage, showImage and showFab only read that state and the animation values, so all timing
 * decisions live in SelfieContent's effects.
 */
package app.face.overlay

import android.graphics.RectF
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import app.icons.SpacerSizes
import app.state5.ChallengeModel
import app.state5.FaceGuidanceState
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the close icon and the message text, and pulls accessibility focus to the text so screen
 * readers announce it.
 */
@Composable
private fun ShowMessage(
    message: String,
    padding: PaddingValues,
    onClick: () -> Unit
) {
    // Remembered so the same requester survives recompositions and can be used by the effect at
    // the end.
    val messageFocus = remember { FocusRequester() }
    Column(
        modifier = Modifier
            .padding(top = padding.calculateTopPadding())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SpacerSizes.Spacer2()
        Icon(
            androidx.compose.material.icons.Icons.Filled.Close,
            contentDescription = stringResource(StringIds2.close),
            modifier = Modifier
                .clickable(onClick = onClick)
                .height(AppDimensions.sizeDp24)
                .padding(start = AppDimensions.sizeDp12), tint = Color.White
        )
        SpacerSizes.Spacer2()
        Text(
            text = message,
            style = AppTheme.typography.bodyLarge.copy(color = Color.White),
            modifier = Modifier
                .padding(horizontal = AppDimensions.sizeDp24)
                .clearAndSetSemantics {
                    // Replacing the semantics with only the message keeps spoken output to the
                    // text itself; the assertive live region makes later text changes interrupt
                    // current speech.
                    contentDescription = message
                    liveRegion = LiveRegionMode.Assertive
                    focused = true
                }
                .focusable()
                .focusRequester(messageFocus),
        )
    }
    // Keyed on a constant, so focus is requested once when this composable enters composition, not
    // on each message change; the live region covers later changes.
    LaunchedEffect(true) {
        messageFocus.requestFocus()
    }
}

/**
 * Selfie capture UI content:
 * - cutout overlay
 * - close button + instruction text
 * - face asset image
 * - circular FAB showing the head-turn icon.
 */
@Composable
fun SelfieContent(
    challenge: ChallengeModel,
    guidance: List<FaceGuidanceState>,
    isFaceInCamera: Boolean,
    onCutoutChange: (RectF?) -> Unit,
    onMessageClick: () -> Unit,
    padding: PaddingValues,
    animation: LivenessOverlayAnimation = LivenessOverlayAnimation(),
    headTurnResult: HeadTurnResult = HeadTurnResult.SUCCESS,
    attemptNumber: Int = 0
) {
    // remember without a key keeps the first animation instance; a different instance passed on a
    // later recomposition is ignored.
    val overlayAnimation = remember { animation }
    // Seeded from the parameter only on first composition, as is currentAttempt; later changes to
    // headTurnResult or attemptNumber do not reset these values.
    val headTurn = remember { mutableStateOf(headTurnResult) }
    // Records whether startAnimation has run, so later challenges take the shorter secondary-color
    // path instead.
    val animationStarted = remember { mutableStateOf(false) }
    val currentAttempt = remember { mutableStateOf(attemptNumber) }
    // Keyed on challenge, so each new challenge starts with the frame phase on; the effect below
    // turns it off after 2000 ms.
    val showCameraFrame = remember(challenge) {
        mutableStateOf(true)
    }
    // Runs on each new challenge; the delayed coroutines launched here are cancelled if challenge
    // changes before they finish.
    LaunchedEffect(challenge) {
        launch {
            delay(2000)
            showCameraFrame.value = false
        }

        // The plain selfie step resets the attempt count and skips all head-turn setup.
        if(challenge == ChallengeModel.SELFIE){
            currentAttempt.value = 0
        return@LaunchedEffect
    }

        // Example: with attemptNumber 0, the first head-turn challenge sets this to 1 and the
        // message uses attemptOne; the next sets 2 (attemptTwo); a third sets 3, which falls
        // through to the plain step label.
        currentAttempt.value += 1
        // Shows the check until the delayed launch below swaps in the new direction.
        headTurn.value = HeadTurnResult.SUCCESS

        if (!animationStarted.value) {
            // Started in this effect's scope, so its work is cancelled along with the effect when
            // challenge changes.
            overlayAnimation.startAnimation(this)
            animationStarted.value = true

            // The first challenge waits 1000 ms so the start animation plays before the arrow
            // appears; later ones wait only 300 ms.
            launch {
                delay(1000)
                headTurn.value = HeadTurnResult.toTurnResult(challenge)
            }
        } else {
            overlayAnimation.animateSecondaryColor(false)

            launch {
                delay(300)
                headTurn.value = HeadTurnResult.toTurnResult(challenge)
            }
        }

    }

    // Runs on first composition and on every change of face presence in either direction, and
    // passes true whatever the new value is.
    LaunchedEffect(isFaceInCamera) {
        overlayAnimation.animateSecondaryColor(true)
    }

    // Only the selfie step changes the cutout color here: it dims while guidance exists and the
    // frame phase is over, and otherwise returns to the normal color.
    LaunchedEffect(guidance, showCameraFrame.value) {
        if (challenge == ChallengeModel.SELFIE) {
            if (guidance.isNotEmpty() && !showCameraFrame.value) {
                overlayAnimation.animateToDimColor()
            } else {
                overlayAnimation.animateToColor()
            }
        }
    }

    // Each reported rect is copied into an android.graphics.RectF before being passed up.
    FaceCutoutOverlay(
        animation = overlayAnimation,
        onRectChanged = { onCutoutChange(RectF(it)) },
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScrimBrush.instance),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // Guidance replaces the attempt text only after the frame phase ends; the newest entry,
        // guidance.last(), picks the message.
        ShowMessage(
            message = if (guidance.isNotEmpty() && !showCameraFrame.value) {
                stringResource(toMessageRes(guidance.last()))
            } else when (currentAttempt.value) {
                1 -> stringResource(
                    StringIds2.attemptOne,
                    stringResource(LivenessStepLabels.getStepLabelRes(challenge))
                )

                2 -> stringResource(
                    StringIds2.attemptTwo,
                    stringResource(LivenessStepLabels.getStepLabelRes(challenge))
                )

                else -> stringResource(LivenessStepLabels.getStepLabelRes(challenge))
            },
            padding = padding,
            onClick = onMessageClick
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.sizeDp24),
            contentAlignment = Alignment.TopStart
        ) {
            // Bottom padding stacks the 48 dp badge area, the animation's bottom inset and another
            // 24 dp, so the image sits above the badge; its opacity follows the animation's offset
            // value.
            showImage(
                overlayAnimation,
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = AppDimensions.sizeDp48 + LivenessOverlayAnimation.bottomInset().dp + AppDimensions.sizeDp24)
                    .alpha(overlayAnimation.offset)
            )

            // The badge's bottom padding grows with the animation's rotation value, so it moves as
            // that value changes.
            showFab(
                headTurn.value,
                overlayAnimation,
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = AppDimensions.sizeDp48 + overlayAnimation.rotation.dp)
            )
        }
    }
}

/**
 * Draws a round badge with empty click handlers whose arrow pulses sideways while a direction is
 * shown.
 */
@Composable
private fun showFab(
    headTurn: HeadTurnResult,
    overlayAnimation: LivenessOverlayAnimation,
    modifier: Modifier
) {
    val infiniteTransition = rememberInfiniteTransition(label = StringLookup.lookup(29065))
    // Swings from -2 to 2 over 500 ms and back, repeating forever, giving a 4 dp side-to-side
    // wobble.
    val pulseOffset = infiniteTransition.animateFloat(
        initialValue = -2f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = StringLookup.lookup(29066)
    )
    // The extra disabled clickable gives the badge the Image role; its size is scaled by the
    // animation's alpha value.
    FloatingActionButton(
        modifier = modifier
            .clickable(enabled = false, role = Role.Image, onClick = {})
            .size(AppDimensions.sizeDp48)
            .scale(overlayAnimation.alpha),
        onClick = {},
        shape = RoundedCornerShape(50),
        containerColor = overlayAnimation.secondaryColor,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = AppDimensions.sizeDp0)
    ) {
        // Crossfades over 200 ms whenever the shown result changes, for example from the check to
        // the left arrow.
        Crossfade(
            targetState = headTurn,
            animationSpec = tween(200),
            label = StringLookup.lookup(46169)
        ) { arrow ->
            Image(
                painter = when (arrow) {
                    HeadTurnResult.SUCCESS -> painterResource(Icons.checkIcon)
                    HeadTurnResult.LEFT -> painterResource(Icons.leftArrow)
                    HeadTurnResult.RIGHT -> painterResource(Icons.rightArrow)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimensions.sizeDp24Wide)
                    .offset(
                        x = when (arrow) {
                            // The check stays centered; only the arrows take the pulse offset.
                            HeadTurnResult.SUCCESS -> 0.dp
                            else -> pulseOffset.value.dp
                        }
                    )
            )
        }
    }
}

/**
 * Face illustration tinted with the animation's secondary color, so it changes color together with
 * the badge.
 */
@Composable
private fun showImage(
    overlayAnimation: LivenessOverlayAnimation,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(Icons.faceIcon),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(0.8f),
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(overlayAnimation.secondaryColor)
    )
}
