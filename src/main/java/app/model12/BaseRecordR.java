/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.model12;

public abstract class BaseRecordR {}
