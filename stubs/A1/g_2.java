// Stand-in for the shrunk Transformer of Google's datatransport API (package A1), which no
// published jar holds under this name.
package A1;

/** Turns a value into the form a transport sends. */
public interface g_2 {
    Object apply(Object value);
}
