/*
 * Package-private abstract class with no members, used as ItemListBuilder's constructor parameter
 * type.
 */
package app.proto;

abstract class ProtoStub {
}
