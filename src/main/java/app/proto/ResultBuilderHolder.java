/*
 * Empty abstract class used as ResultBuilder's constructor parameter, which is ignored.
 */
package app.proto;

abstract class ResultBuilderHolder {
}
