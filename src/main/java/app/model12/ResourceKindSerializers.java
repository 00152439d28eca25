/*
 * Declares an empty abstract class with nothing in its body.
 */
package app.model12;

public abstract class ResourceKindSerializers {}
