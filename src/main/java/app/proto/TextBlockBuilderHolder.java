/*
 * Empty abstract class; TextBlockBuilder's constructor accepts one without using it.
 */
package app.proto;

abstract class TextBlockBuilderHolder {
}
