// Stand-in for a renamed copy of the Google datatransport runtime (package jobs), which no published
// jar holds under these names.
package jobs;

/** The scheduling settings a {@link SourceWriter} is built with. No member is called. */
public interface Reader {
}
