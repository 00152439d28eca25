/*
 * Empty abstract type; ProtoBuilderP1 takes one as an ignored constructor argument.
 */
package app.proto;

abstract class ScopeM1 {
}
