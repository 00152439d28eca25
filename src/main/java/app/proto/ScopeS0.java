/*
 * Empty abstract type; ProtoBuilderU0 takes one as an ignored constructor argument.
 */
package app.proto;

abstract class ScopeS0 {
}
