package composition;

/**
 * A loaded animation that an {@code animation.AnimationDriver} plays. The driver and its defaults
 * only pass it on and compare it with null; no member of it is read.
 */
public final class AnimationComposition {
}
