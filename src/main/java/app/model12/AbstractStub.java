/*
 * Public abstract type declaring only an explicit constructor that calls super.
 */
package app.model12;

public abstract class AbstractStub {
    public AbstractStub() {
        super();
    }
}
