/*
 * Stand-in for outside code: the Lottie (com.airbnb.android:lottie-compose) composition type under
 * the shrunk name the app imports. Lottie is not served here; see stubs/animation/.
 */
package artwork

/** A loaded animation, as the driver of [animation.AnimatableState] plays it. */
typealias Painter = composition.AnimationComposition
