package app.state2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The size of a [ProgressRing]: the ring, its stroke, the icon inside it and the completion badge.
 */
enum class Caption(
    private val ringSize: Dp,
    private val strokeWidth: Dp,
    private val imageSize: Dp,
    private val badgeSize: Dp
) {
    MEDIUM(48.dp, 4.dp, 24.dp, 16.dp),
    LARGE(72.dp, 6.dp, 36.dp, 20.dp);

    fun getRingSize(): Dp = ringSize

    fun getStrokeWidth(): Dp = strokeWidth

    fun getImageSize(): Dp = imageSize

    fun getBadgeSize(): Dp = badgeSize
}
