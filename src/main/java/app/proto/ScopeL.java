/*
 * Empty abstract type; ProtoBuilderN takes one as an ignored constructor argument.
 */
package app.proto;

abstract class ScopeL {
}
