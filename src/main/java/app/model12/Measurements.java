/*
 * Abstract holder of five values, each read through its own accessor.
 */
package app.model12;

public abstract class Measurements {

    /**
     * The boxed Float return type lets an implementation return null.
     */
    public abstract Float first();

    public abstract Float second();

    public abstract Float third();

    public abstract Float fourth();

    public abstract Float fifth();
}
