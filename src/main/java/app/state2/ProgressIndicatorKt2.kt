/*
 * Draws a circular progress ring for a percentage, optionally animating it, with an icon in the
 * centre and a badge once the ring is full. ProgressLabel turns an Amount into a clamped whole
 * percent plus a spoken description, then hands both to ProgressRing in a RefreshState.
 * ProgressRing keeps the shown value in saveable float state, changes it by animation or directly,
 * and passes the derived sweep angle to drawRing. Ring, icon and badge sizes all scale with the
 * display font scale.
 */
package app.state2

import app.strings.StringIds3
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@androidx.compose.runtime.Composable
public fun ProgressRing(
  state: RefreshState,
  modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
  val priority = state.priority
  // Priority must lie in 0..100 inclusive; values outside this range throw before anything is
  // drawn.
  if (priority < 0 || priority >=101) {
    throw IllegalArgumentException(app.strings.StringLookup.lookup(0x6C7D).toString())
  }
  // The shown progress is held in saveable state, so it persists across recomposition and saved
  // state, and any animation starts from the value last shown.
  val progress = androidx.compose.runtime.saveable.rememberSaveable(init = app.state2.ProgressStateFactory.Companion.instance)
  val fontScale = androidx.compose.ui.platform.LocalDensity.current.fontScale
  val size = app.ui.util.FontScaleUtils.scaleDpByFontScale(state.controller.getRingSize(),fontScale,0.65f)
  val stroke = androidx.compose.ui.graphics.drawscope.Stroke(width = androidx.compose.ui.platform.LocalDensity.current.run { state.controller.getStrokeWidth().toPx() },cap = androidx.compose.ui.graphics.StrokeCap.Round,join = androidx.compose.ui.graphics.StrokeJoin.Round)
  // Clearing child semantics means accessibility services read only the label; a null label leaves
  // the ring with no description.
  androidx.compose.foundation.layout.Box(modifier = modifier.clearAndSetSemantics { val contentDesc = state.label; if (contentDesc != null) {contentDescription = contentDesc} },contentAlignment = androidx.compose.ui.Alignment.Center) {
    androidx.compose.foundation.Image(painter = painterResource(state.retryCount),contentDescription = null,modifier = androidx.compose.ui.Modifier.size(app.ui.util.FontScaleUtils.scaleDpByFontScale(state.controller.getImageSize(),fontScale,0.65f)))
    // When enabled, a change of priority restarts a 2.5 s eased animation that writes each frame
    // into progress; otherwise progress jumps straight to priority.
    if (state.enabled) {LaunchedEffect(key1 = priority) {animate(initialValue = (progress.getProgress()),targetValue = state.priority.toFloat(),animationSpec = tween(durationMillis = 2500,easing = FastOutSlowInEasing)) { value, _ -> progress.setProgress(value) }}} else {progress.setProgress(priority*1.0F)}
    // Progress is a 0–100 percentage, so 50 gives a 180° sweep and 100 gives a full 360° circle.
    val unboundSweep = progress.getProgress()/100 * 360f
    app.state2.drawRing(size = size,stroke = stroke,backgroundColor = state.containerColor,progressColor = state.contentColor,sweepAngle = unboundSweep)
    // A full ring shows a completion badge in the top-end corner
    if (progress.getProgress() >= 100f) {
      val badgeSize = state.controller.getBadgeSize()
      // Only the LARGE size gets a 3 dp inset for the badge; other sizes place it flush in the
      // corner.
      val badgeOffset = if (state.controller == app.state2.Caption.LARGE) {Modifier.padding(top = 3.dp, end = 3.dp)} else {Modifier}
      androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.then(badgeOffset).align(alignment = Alignment.TopEnd),contentAlignment = Alignment.TopStart) {
        androidx.compose.foundation.Image(painter = painterResource(app.strings.DrawableIds.progressIcon),contentDescription = null,modifier = androidx.compose.ui.Modifier.size(app.ui.util.FontScaleUtils.scaleDpByFontScale(badgeSize,fontScale,0.65f)))
      }
    }
  }
}
@androidx.compose.runtime.Composable
public fun ProgressLabel(
  amount: app.account6.Amount,
  modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
  ringSize: app.state2.Caption = app.state2.Caption.MEDIUM,
  isEnabled: Boolean = true
) {
  val value = amount.getValue()
  // A null value gives no description, and 100 or more uses the completion text instead of a
  // formatted amount.
  val amountDescription = if (value == null) {null} else if (value >= 100.0) {stringResource(StringIds3.progressComplete)} else {stringResource(StringIds3.progressDescription,app.format3.AmountFormatter.formatWithSign(value.toBigDecimal(),app.locale.LocaleLocalHolder.localeLocal.current,stringResource(StringIds3.progressUnit),false,0))}
  // Truncates and clamps so ProgressRing's range check always passes: 150.7 becomes 100, -3.2
  // becomes 0, and null becomes 0.
  val voicePercent = (amount.getValue()?.toInt() ?: 0).coerceIn(0, 100)
  val voiceRes = app.icons2.CategoryResourceMapper.getTitleRes(amount.getCategory())
  app.state2.ProgressRing(state = app.state2.RefreshState(priority = voicePercent,enabled = isEnabled,controller = ringSize,retryCount = voiceRes,label = amountDescription),modifier = modifier)
}
private fun MutableFloatState.getProgress() : Float = floatValue
private fun MutableFloatState.setProgress(value: Float) : Unit {this.floatValue = value}
@androidx.compose.runtime.Composable
private fun drawRing(
  sweepAngle: Float,
  size: Dp,
  stroke: Stroke,
  backgroundColor: Color,
  progressColor: Color
) {
  androidx.compose.foundation.Canvas(modifier = Modifier.size(size)) {
    val circle = stroke.width / 2f
    // Insetting by half the stroke width keeps the stroke inside the canvas: with 48 px and a 4 px
    // stroke, the radius is 22 and the arc box is 44×44 at (2,2). The arc box uses the width for
    // both sides because the canvas is square.
    val radius = this.size.minDimension / 2f - circle
    drawCircle(color = backgroundColor,radius = radius,style = stroke)
    // The arc starts at the top of the ring
    drawArc(color = progressColor,startAngle = 270f,sweepAngle = sweepAngle,useCenter = false,topLeft = Offset(x = circle,y = circle),size = Size(width = this.size.width - circle * 2f,height = this.size.width - circle * 2f),style = stroke)
  }
}
