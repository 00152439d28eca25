/*
 * Empty abstract class taken, and ignored, by SymbolBuilder's constructor.
 */
package app.proto;

abstract class SymbolBuilderHolder {
}
