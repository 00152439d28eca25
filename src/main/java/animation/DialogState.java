package animation;

/**
 * The part of a composition that a driver plays (the spec of
 * {@link AnimationDriver#animateWith}). The default is null, meaning the whole composition; no
 * member of it is read by the driver or its defaults.
 */
public abstract class DialogState {
}
