/*
 * Package-private abstract class with an empty body and nothing to override.
 */
package app.proto;

abstract class EmptyStubBuilder {
}
