/*
 * Empty abstract class whose public constructor only calls the Object constructor.
 */
package app.model12;

public abstract class AbstractMarker {
    public AbstractMarker() {
        super();
    }
}
