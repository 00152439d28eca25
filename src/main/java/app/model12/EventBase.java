/*
 * Empty abstract type; subclasses gain no state or behaviour from it.
 */
package app.model12;

public abstract class EventBase {
}
