/*
 * Package-private abstract class with no members, used as OptionsBuilder's constructor parameter
 * type.
 */
package app.proto;

abstract class ProtoStubBuilder {
}
