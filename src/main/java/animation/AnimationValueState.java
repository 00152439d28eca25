/*
 * Marker interface: a Compose State with no members of its own.
 */
package animation;

import androidx.compose.runtime.State;

public interface AnimationValueState extends State {
}
