// Stand-in for a shrunk class of a Markdown parser library (packages kk, nk), which no
// published jar holds under these names.
package nk;

/** A run of delimiter characters in inline text. */
public interface b_2 {
    /** Whether the run can open emphasis. */
    boolean b();

    /** Whether the run can close emphasis. */
    boolean c();

    /** The run's length before any of it was used. */
    int a();

    /** The run's remaining length. */
    int length();
}
