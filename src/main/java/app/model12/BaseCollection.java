package app.model12;

import java.io.Serializable;
import java.util.AbstractCollection;

/**
 * Base of the collections in this package that are built once and never changed: like any
 * AbstractCollection it refuses add, and its subclasses offer no removal.
 */
public abstract class BaseCollection extends AbstractCollection implements Serializable {
    BaseCollection() {
    }
}
