/*
 * Instantiable event type that adds nothing to BaseEvent.
 */
package app.model15;

public class SimpleEvent extends BaseEvent {
}
