/*
 * Empty abstract type; ProtoBuilderR, ProtoBuilderT and ProtoBuilderU each accept one and ignore
 * it.
 */
package app.proto;

abstract class ScopeO {
}
