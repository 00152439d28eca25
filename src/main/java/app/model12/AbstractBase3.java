/*
 * Package-private abstract class whose only member is a no-argument constructor.
 */
package app.model12;

abstract class AbstractBase3 {
    AbstractBase3() {
        super();
    }
}
