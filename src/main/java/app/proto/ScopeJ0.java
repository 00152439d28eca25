/*
 * Empty abstract type; four builders take it as an ignored constructor argument.
 */
package app.proto;

abstract class ScopeJ0 {
}
