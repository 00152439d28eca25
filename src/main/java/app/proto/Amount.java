/*
 * Empty abstract class; Layout2Builder's constructor takes one and ignores it.
 */
package app.proto;

abstract class Amount {
}
