/*
 * Declares suspending playback operations on an animation composition and extends the readable
 * playback state. The nested static helpers fill in omitted arguments from a bit mask. Each set
 * bit replaces one parameter with a default, mostly read from the driver's current state. They
 * then forward to the abstract method of the same name. A non-null marker argument is rejected
 * before any defaults are applied.
 */
package animation;

import app.strings.StringLookup;

import composition.AnimationComposition;

import kotlin.coroutines.Continuation;

/**
 * Controls playback of an {@link AnimationComposition} through suspending calls.
 */
public interface AnimationDriver extends AnimatableState {

    public abstract class AnimationDefaults {
        /**
         * Bit 2 selects repeat count, 4 iterations, 8 playing, 16 speed, 32 spec and 64 progress.
         * Bit 1 is not read here, so composition always passes through as given. For example, mask
         * 6 takes repeat count and iterations from the driver and keeps the other arguments.
         */
        public static Object animateWith(AnimationDriver animationDriver, AnimationComposition composition, int repeatCount, int iterations, boolean playing, float speed, DialogState spec, float progress, boolean resetProgress, IterationMode iterationMode, boolean continuePrevious, boolean ignoreSystemAnimations, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringLookup.get(3743));
            }
            int repeatCountValue = (mask & 2) != 0 ? animationDriver.getRepeatCount() : repeatCount;
            int iterationsValue = (mask & 4) != 0 ? animationDriver.getIterations() : iterations;
            boolean isPlaying = (mask & 8) != 0 ? animationDriver.isPlaying() : playing;
            float speedValue = (mask & 16) != 0 ? animationDriver.getSpeed() : speed;
            DialogState specValue;
            if ((mask & 32) != 0) {
                // The default spec is the driver's current one, as for the values above
                specValue = animationDriver.getSpec();
            } else {
                specValue = spec;
            }
            if ((mask & 64) != 0) {
                // Defaulted progress is computed only after speed and spec are resolved, so it
                // uses their final values, including any supplied by the driver.
                progress = AnimationStateKt.computeProgress(composition, specValue, speedValue);
            }
            if ((mask & 128) != 0) {
                resetProgress = false;
            }
            if ((mask & 256) != 0) {
                iterationMode = IterationMode.Immediately;
            }
            if ((mask & 512) != 0) {
                continuePrevious = false;
            }
            if ((mask & 1024) != 0) {
                ignoreSystemAnimations = false;
            }
            return animationDriver.animateWith(composition, repeatCountValue, iterationsValue, isPlaying, speedValue, specValue, progress, resetProgress, iterationMode, continuePrevious, ignoreSystemAnimations, continuation);
        }

        public static Object animateToProgress(AnimationDriver animationDriver, AnimationComposition composition, float progress, int repeatCount, boolean progressChanged, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringLookup.get(3744));
            }
            if ((mask & 1) != 0) {
                composition = animationDriver.getComposition();
            }
            if ((mask & 2) != 0) {
                progress = animationDriver.getProgress();
            }
            // When bit 8 is set, progressChanged becomes whether the chosen progress differs from
            // the driver's current progress. If bit 2 is also set, progress was just read from the
            // driver, so this comes out false.
            return animationDriver.animateToProgress(composition, progress, (mask & 4) != 0 ? animationDriver.getRepeatCount() : repeatCount, (mask & 8) != 0 ? progress != animationDriver.getProgress() : progressChanged, continuation);
        }
    }

    Object animateToProgress(AnimationComposition composition, float progress, int repeatCount, boolean progressChanged, Continuation continuation);

    Object animateWith(AnimationComposition composition, int repeatCount, int iterations, boolean playing, float speed, DialogState spec, float progress, boolean resetProgress, IterationMode iterationMode, boolean continuePrevious, boolean ignoreSystemAnimations, Continuation continuation);
}
