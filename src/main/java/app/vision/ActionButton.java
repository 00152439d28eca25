package app.vision;

/**
 * Type of an input image handed to the vision processors: CameraFrame implements it, and
 * the processors only take it as a whole.
 */
public interface ActionButton {
}
