/*
 * Streams nested lists, keyed objects and scalar values to a Writer, checking each call against a
 * stack of scope codes. k and l push a scope and write its opening bracket, and t and H pop it. T
 * stores a pending name, and each value writer first writes that name through q0, then lets h
 * write any separator and advance the top scope. The stack starts with code 6 and holds 7 once a
 * top-level value is written; close accepts only that state. Writer failures leave as unchecked
 * exceptions through rethrow.
 */
package com.bugsnag.android;

import app.strings.StringLookup;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

public abstract class A0_2 implements Closeable, Flushable {
    /**
     * Replacement table indexed by character code below 128, where a null entry means the
     * character is copied as is. Codes 0 to 31 get a formatted per-code string, then codes 34, 92,
     * 9, 8, 10, 13 and 12 are overwritten with fixed strings.
     */
    private static final String[] j = new String[128];
    /**
     * Copy of j with extra replacements for codes 60, 62, 38, 61 and 39; k0 picks it when g is
     * set.
     */
    private static final String[] k;
    /**
     * Pending name set by T and written by q0 just before the next value; while it is non-null,
     * closing a scope or setting another name throws.
     */
    private String h;
    /**
     * Indentation unit; while null, Y writes neither a line break nor indentation.
     */
    private String d;
    /**
     * When set, h lets another top-level value follow a finished one, and n0 writes the three
     * specially matched number strings instead of dropping them.
     */
    private boolean f;
    private boolean g;
    /**
     * Written between a name and its value, by h on scope code 4.
     */
    private String e;
    /**
     * When false, e0 drops a pending name instead of writing it with a null; changed through j0
     * and read through R.
     */
    private boolean i;
    private final Writer a;
    /**
     * Only the first c entries are live: 1 and 2 mark an empty and a non-empty list, 3 and 5 an
     * empty and a non-empty object, 4 an object awaiting a name's value, 6 and 7 an empty and a
     * finished top level.
     */
    private int[] b = new int[32];
    /**
     * Depth of b; close resets it to 0, after which flush and T throw.
     */
    private int c = 0;

    static {
        for (int i = 0; i <= 31; i++) {
            j[i] = String.format(StringLookup.lookup(47043), new Object[]{i});
        }
        j[34] = StringLookup.lookup(47044);
        j[92] = StringLookup.lookup(47045);
        j[9] = StringLookup.lookup(47046);
        j[8] = StringLookup.lookup(47047);
        j[10] = StringLookup.lookup(47048);
        j[13] = StringLookup.lookup(47049);
        j[12] = StringLookup.lookup(47050);
        // The clone is taken after j is filled, so k inherits every replacement in j.
        k = j.clone();
        k[60] = StringLookup.lookup(47051);
        k[62] = StringLookup.lookup(47052);
        k[38] = StringLookup.lookup(47053);
        k[61] = StringLookup.lookup(47054);
        k[39] = StringLookup.lookup(47055);
    }

    public A0_2(Writer out) {
        h0(6);
        this.e = StringLookup.lookup(47056);
        this.i = true;
        if (out == null) {
            throw new NullPointerException(StringLookup.lookup(47057));
        }
        this.a = out;
    }

    /**
     * Writes a line-break string and then d once per open scope beyond the first; with c at 3 the
     * unit appears twice.
     */
    private void Y() throws IOException {
        if (this.d == null) {
            return;
        }
        this.a.write(StringLookup.lookup(47058));
        int stackSize = this.c;
        for (int i = 1; i < stackSize; i++) {
            this.a.write(this.d);
        }
    }

    /**
     * Prepares for a name: a non-empty object needs a comma (char 44) first, an empty object needs
     * none, and any other scope rejects names. The top then becomes 4 so h writes e before the
     * value.
     */
    private void d() {
        try {
            int c = g0();
            if (c == 5) {
                this.a.write(44);
            } else if (c != 3) {
                throw new IllegalStateException(StringLookup.lookup(47059));
            }
            Y();
            i0(4);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * h runs before the push so the separator and state change apply to the enclosing scope, not
     * the new one.
     */
    private A0_2 f0(int empty, String openBracket) {
        try {
            h();
            h0(empty);
            this.a.write(openBracket);
            return this;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * An empty stack here means the writer was closed.
     */
    private int g0() {
        int i = this.c;
        if (i == 0) {
            throw new IllegalStateException(StringLookup.lookup(47060));
        }
        return this.b[i - 1];
    }

    /**
     * Doubles b when full; the 33rd push copies 32 entries into a 64-slot array.
     */
    private void h0(int newTop) {
        int i = this.c;
        int[] iArr = this.b;
        if (i == iArr.length) {
            int[] newScopes = new int[(i * 2)];
            System.arraycopy(iArr, 0, newScopes, 0, i);
            this.b = newScopes;
        }
        int[] iArr2 = this.b;
        int i2 = this.c;
        this.c = i2 + 1;
        iArr2[i2] = newTop;
    }

    private void i0(int topOfStack) {
        this.b[this.c - 1] = topOfStack;
    }

    /**
     * Writes value between two delimiter strings and copies unreplaced runs in bulk. For a
     * three-character value whose middle character is code 9, it writes the first character, j[9],
     * then the last. Characters of 128 and above pass through unchanged, except codes 8232 and
     * 8233.
     */
    private void k0(String value) {
        String replacement;
        try {
            String[] replacements = this.g ? k : j;
            this.a.write(StringLookup.lookup(47061));
            int last = 0;
            int length = value.length();
            for (int i = 0; i < length; i++) {
                char c = value.charAt(i);
                if (c < 128) {
                    replacement = replacements[c];
                    if (replacement == null) {
                        continue;
                    }
                } else if (c == 8232) {
                    replacement = StringLookup.lookup(47062);
                } else if (c != 8233) {
                    continue;
                } else {
                    replacement = StringLookup.lookup(47063);
                }
                if (last < i) {
                    this.a.write(value, last, i - last);
                }
                this.a.write(replacement);
                last = i + 1;
            }
            if (last < length) {
                this.a.write(value, last, length - last);
            }
            this.a.write(StringLookup.lookup(47061));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The top code must be this scope's empty or non-empty code, and no name may be pending. The
     * scope is popped before Y, so a non-empty scope's closing bracket is indented one level less
     * than its contents.
     */
    private A0_2 p(int empty, int nonempty, String closeBracket) {
        try {
            int context = g0();
            if (context != nonempty && context != empty) {
                throw new IllegalStateException(StringLookup.lookup(47064));
            } else if (this.h == null) {
                this.c--;
                if (context == nonempty) {
                    Y();
                }
                this.a.write(closeBracket);
                return this;
            } else {
                throw new IllegalStateException(StringLookup.lookup(47065) + this.h);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Clearing h afterwards makes each name be written exactly once.
     */
    private void q0() {
        if (this.h != null) {
            d();
            k0(this.h);
            this.h = null;
        }
    }

    /**
     * Closes an object opened by l, whether empty (3) or not (5).
     */
    public A0_2 H() {
        return p(3, 5, StringLookup.lookup(47066));
    }

    public final boolean R() {
        return this.i;
    }

    /**
     * A name only needs some open scope here; d checks later that the scope is an object.
     */
    public A0_2 T(String name) {
        if (name == null) {
            throw new NullPointerException(StringLookup.lookup(47068));
        } else if (this.h == null) {
            if (this.c != 0) {
                this.h = name;
                return this;
            }
            throw new IllegalStateException(StringLookup.lookup(47067));
        } else {
            throw new IllegalStateException();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // The writer is closed before the stack is checked, so it ends up closed even when the
        // IOException follows.
        this.a.close();
        int size = this.c;
        // Complete means an empty stack (an earlier close) or only the top level at 7; an unclosed
        // list leaves two entries and fails.
        if (size > 1 || (size == 1 && this.b[size - 1] != 7)) {
            throw new IOException(StringLookup.lookup(47069));
        }
        this.c = 0;
    }

    /**
     * With a pending name and i false, both the name and the null are skipped; otherwise the name
     * is written, then the null string.
     */
    public A0_2 e0() {
        try {
            if (this.h != null) {
                if (!this.i) {
                    this.h = null;
                    return this;
                }
                q0();
            }
            h();
            this.a.write(StringLookup.lookup(47070));
            return this;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // java.io.Flushable
    public void flush() throws IOException {
        // After close the stack is empty, so flushing throws instead of reaching the writer.
        if (this.c != 0) {
            this.a.flush();
            return;
        }
        throw new IllegalStateException(StringLookup.lookup(47071));
    }

    /**
     * Runs before every value. In a list it sets code 2 or writes a comma, then indents; after a
     * name it writes e and marks the object non-empty; at top level it marks the document
     * finished, and a second top-level value needs f. In an object with no name pending it throws.
     */
    void h() {
        try {
            int i = g0();
            if (i == 1) {
                i0(2);
                Y();
            } else if (i == 2) {
                this.a.write(44);
                Y();
            } else if (i == 4) {
                this.a.write(this.e);
                i0(5);
            } else {
                if (i != 6) {
                    if (i != 7) {
                        throw new IllegalStateException(StringLookup.lookup(47073));
                    } else if (!this.f) {
                        throw new IllegalStateException(StringLookup.lookup(47072));
                    }
                }
                i0(7);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void j0(boolean serializeNulls) {
        this.i = serializeNulls;
    }

    /**
     * Any pending name is written first, so the new list becomes that name's value.
     */
    public A0_2 k() {
        q0();
        return f0(1, StringLookup.lookup(47074));
    }

    public A0_2 l() {
        q0();
        return f0(3, StringLookup.lookup(47075));
    }

    public A0_2 l0(long value) {
        try {
            q0();
            h();
            this.a.write(Long.toString(value));
            return this;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public A0_2 m0(Boolean value) {
        try {
            if (value == null) {
                return e0();
            }
            q0();
            h();
            this.a.write(value.booleanValue() ? StringLookup.lookup(47076) : StringLookup.lookup(47077));
            return this;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Compares the number's toString with three fixed strings; while f is clear, a match writes
     * nothing and discards any pending name.
     */
    public A0_2 n0(Number value) {
        try {
            if (value == null) {
                return e0();
            }
            String string = value.toString();
            if (!this.f) {
                if (string.equals(StringLookup.lookup(47078)) || string.equals(StringLookup.lookup(47079)) || string.equals(StringLookup.lookup(47080))) {
                    this.h = null;
                    return this;
                }
            }
            q0();
            h();
            this.a.write(string);
            return this;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * No try is needed here because q0, h and k0 each rethrow writer failures themselves.
     */
    public A0_2 o0(String value) {
        if (value == null) {
            return e0();
        }
        q0();
        h();
        k0(value);
        return this;
    }

    public A0_2 p0(boolean value) {
        try {
            q0();
            h();
            this.a.write(value ? StringLookup.lookup(47081) : StringLookup.lookup(47082));
            return this;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Closes a list opened by k, whether empty (1) or not (2).
     */
    public A0_2 t() {
        return p(1, 2, StringLookup.lookup(47083));
    }

    // Rethrows checked exceptions from the writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic throws clause lets a checked exception pass undeclared, and the return type
        // lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
