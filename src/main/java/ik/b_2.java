/*
 * Delimiter handling keyed to one character. It decides how many delimiter characters a matched
 * opener and closer consume, then wraps the nodes between them in an f_2 node (one character) or a
 * u_2 node (two characters).
 */
package ik;

import kk.f_2;
import kk.q;
import kk.u_2;
import kk.v;

public abstract class b_2 implements nk.a_2 {
    private final char a;

    protected b_2(char a) {
        this.a = a;
    }

    @Override
    public char a() {
        return this.a;
    }

    @Override
    public int b(nk.b_2 opener, nk.b_2 closer) {
        // Returns 0 when either flag call is true and the two a() values sum to a multiple of 3;
        // for example, 1 and 2 give 0.
        if ((opener.c() || closer.b()) && (opener.a() + closer.a()) % 3 == 0) {
            return 0;
        }
        // Otherwise it uses 2 only if both lengths are at least 2, so lengths 3 and 1 give 1.
        return (opener.length() >= 2 && closer.length() >= 2) ? 2 : 1;
    }

    @Override
    public int c() {
        return 1;
    }

    @Override
    public void d(v opener, v closer, int delimiterUse) {
        String delimiterString = String.valueOf(e());
        q wrapper = delimiterUse == 1 ? new f_2(delimiterString) : new u_2(delimiterString + delimiterString);
        // Moves every node between opener and closer into the wrapper, then inserts the wrapper after the opener.
        q node = opener.e();
        while (true) {
            q node2 = node;
            if (node2 != null && node2 != closer) {
                // Reads the successor before b() takes the node, so the walk does not rely on the
                // node's links afterwards.
                q next = node2.e();
                wrapper.b(node2);
                node = next;
            } else {
                opener.h(wrapper);
                return;
            }
        }
    }

    @Override
    public char e() {
        return this.a;
    }
}
