// Stand-in for a shrunk class of a Markdown parser library (packages kk, nk), which no
// published jar holds under these names.
package kk;

/** Emphasis, written with {@code delimiter}. */
public class f_2 extends q {
    private final String delimiter;

    public f_2(String delimiter) {
        this.delimiter = delimiter;
    }
}
