/*
 * Names three anchor positions: center, top-left and bottom-right.
 */
package app.gesture;

public enum Alignment2 {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT
}
