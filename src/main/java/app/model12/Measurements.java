/*
 * Abstract source of five Float values, each supplied by a subclass.
 */
package app.model12;

public abstract class Measurements {

    public abstract Float f0();

    public abstract Float f1();

    public abstract Float f2();

    public abstract Float f3();

    public abstract Float f4();
}
