/*
 * Empty abstract type; ProtoBuilderS1 takes one as an ignored constructor argument.
 */
package app.proto;

abstract class ScopeQ1 {
}
