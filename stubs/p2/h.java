// Stand-in for a shrunk name of a Play services location type (p2.h), which no published jar
// holds under this name. The in-tree app.location.NoOpCallback only implements it and calls
// nothing on it, so it declares nothing.
package p2;

/** A location callback type with no members of its own. */
public interface h {
}
