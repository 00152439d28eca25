/*
 * Declares an empty abstract type with no members of its own.
 */
package app.model12;

public abstract class ItemTypeA {}
