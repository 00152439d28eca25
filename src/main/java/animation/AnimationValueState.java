package animation;

import androidx.compose.runtime.State;
import composition.AnimationComposition;

/**
 * Adds no members of its own beyond the Compose State interface; its value is the loaded
 * composition.
 */
public interface AnimationValueState extends State<AnimationComposition> {
}
