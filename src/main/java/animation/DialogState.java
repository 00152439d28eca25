package animation;

/**
 * The part of a composition that a driver plays (the spec of
 * {@link AnimationDriver#animateWith}). A driver starts with null, meaning the whole composition,
 * and an omitted spec keeps the driver's current one; no member of it is read by the driver or its
 * defaults.
 */
public abstract class DialogState {
}
