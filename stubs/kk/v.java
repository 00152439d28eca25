// Stand-in for a shrunk class of a Markdown parser library (packages kk, nk), which no
// published jar holds under these names.
package kk;

/** A run of literal text. */
public class v extends q {
    private final String literal;

    public v(String literal) {
        this.literal = literal;
    }
}
