/*
 * Empty abstract class; the TextStyleBuilder and WordBuilder constructors take one and ignore it.
 */
package app.proto;

abstract class TextHolder {
}
