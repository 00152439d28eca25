/*
 * Empty abstract class; ParagraphBuilder's constructor takes one and ignores it.
 */
package app.proto;

abstract class ParagraphBuilderHolder {
}
