/*
 * Empty abstract root type for events; it declares no members.
 */
package app.model15;

public abstract class BaseEvent {
}
