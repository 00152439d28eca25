/*
 * Declares an empty abstract base type with no fields, constructors or methods.
 */
package app.model12;

public abstract class AbstractBase2 {
}
