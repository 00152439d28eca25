// Stand-in for a shrunk class of a Markdown parser library (packages kk, nk), which no
// published jar holds under these names.
package nk;

import kk.v;

/** Turns matching delimiter runs into nodes. */
public interface a_2 {
    /** The opening character. */
    char a();

    /** The closing character. */
    char e();

    /** The shortest run that counts. */
    int c();

    /** How many characters of each run to use for {@code opener} and {@code closer}; 0 for none. */
    int b(b_2 opener, b_2 closer);

    /** Wraps the nodes between {@code opener} and {@code closer}, using {@code delimiterUse} characters. */
    void d(v opener, v closer, int delimiterUse);
}
