// Stand-in for the shrunk TransportFactory of Google's datatransport API (package A1), which no
// published jar holds under this name.
package A1;

/** Hands out the transport for a named event stream. */
public interface i_2 {
    /** The transport called {@code name} for payloads of {@code type}, sent in {@code encoding}. */
    Object a(String name, Class type, c encoding, g_2 transformer);
}
