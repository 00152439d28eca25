/*
 * Stand-in for outside code: Lottie's composition spec (com.airbnb.android:lottie-compose
 * LottieCompositionSpec) under the shrunk name the app imports. Lottie is not served here.
 */
package animation

/** Where an animation is loaded from. */
sealed interface AnimationSource {
    /** An animation in the raw resource [resId]. */
    data class IterationCount(val resId: Int) : AnimationSource
}
