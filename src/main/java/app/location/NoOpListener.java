/*
 * Declares no members of its own and only marks itself as a p2.d.
 */
package app.location;

public final class NoOpListener implements p2.d {
}
