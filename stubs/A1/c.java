// Stand-in for the shrunk Encoding of Google's datatransport API (package A1), which no published
// jar holds under this name.
package A1;

/** The named encoding that a transport's payloads are sent in. */
public final class c {
    private final String name;

    private c(String name) {
        this.name = name;
    }

    /** The encoding called {@code name}. */
    public static c b(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        return new c(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && name.equals(((c) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
