// Stand-in for a shrunk name of a Play services location request type (p2.j), which no published
// jar holds under this name. The in-tree app.location.LastLocationCall only builds the default
// request through a() and hands it on; nothing reads a field of it, so it keeps none.
package p2;

/** A request with no settings of its own. */
public final class j {
    private static final j DEFAULT = new j();

    private j() {
    }

    /** The default request. */
    public static j a() {
        return DEFAULT;
    }
}
