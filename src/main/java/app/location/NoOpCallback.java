/*
 * Declares no members of its own and only marks itself as a p2.h.
 */
package app.location;

public final class NoOpCallback implements p2.h {
}
