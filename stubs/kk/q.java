// Stand-in for a shrunk class of a Markdown parser library (packages kk, nk), which no
// published jar holds under these names.
package kk;

/** A node of a Markdown document tree: a parent, ordered children and siblings. */
public abstract class q {
    private q parent;
    private q firstChild;
    private q lastChild;
    private q prev;
    private q next;

    /** The next sibling, or null. */
    public q e() {
        return next;
    }

    /** Appends {@code child} as the last child, taking it from where it was. */
    public void b(q child) {
        child.unlink();
        child.parent = this;
        if (lastChild != null) {
            lastChild.next = child;
            child.prev = lastChild;
            lastChild = child;
        } else {
            firstChild = child;
            lastChild = child;
        }
    }

    /** Inserts {@code sibling} right after this node, taking it from where it was. */
    public void h(q sibling) {
        sibling.unlink();
        sibling.next = next;
        if (sibling.next != null) {
            sibling.next.prev = sibling;
        }
        sibling.prev = this;
        next = sibling;
        sibling.parent = parent;
        if (sibling.next == null && parent != null) {
            parent.lastChild = sibling;
        }
    }

    private void unlink() {
        if (prev != null) {
            prev.next = next;
        } else if (parent != null) {
            parent.firstChild = next;
        }
        if (next != null) {
            next.prev = prev;
        } else if (parent != null) {
            parent.lastChild = prev;
        }
        parent = null;
        next = null;
        prev = null;
    }
}
