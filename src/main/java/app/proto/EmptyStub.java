/*
 * Package-private abstract class that declares no fields, constructors or methods.
 */
package app.proto;

abstract class EmptyStub {
}
