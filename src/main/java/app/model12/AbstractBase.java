/*
 * Empty abstract base; its package-private constructor limits subclasses, such as IntMath, to this
 * package.
 */
package app.model12;

abstract class AbstractBase {
   AbstractBase() {
   }
}
