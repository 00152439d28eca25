/*
 * Empty abstract class taken, and ignored, by TextBuilder's constructor.
 */
package app.proto;

abstract class TextBuilderHolder {
}
