// Stand-in for a renamed copy of the Google datatransport runtime (package input), which no published
// jar holds under these names.
package input;

/** The clock the scheduling settings are made from. No member is called. */
public interface ReaderInput {
}
