/*
 * Holds one shared boxed Boolean.TRUE constant in an abstract holder class.
 */
package app.common;

public abstract class BooleanConstants {
    public static final Boolean trueValue = Boolean.TRUE;
}
