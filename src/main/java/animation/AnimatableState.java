/*
 * Exposes read-only animation playback state as a Compose Float State, plus playing flag, speed,
 * counts, spec and composition.
 */
package animation;

import androidx.compose.runtime.State;

import composition.AnimationComposition;

public interface AnimatableState extends State<Float> {
    boolean isPlaying();

    int getIterations();

    float getSpeed();

    int getRepeatCount();

    DialogState getSpec();

    AnimationComposition getComposition();

    float getProgress();
}
