/*
 * Lists gesture states, from idle NONE through drag, zoom, fling and animated zoom.
 */
package app.gesture;

public enum GestureState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
