/*
 * Holds one process-wide wrapper around the Unsafe instance and forwards field and array access to
 * it. The class initializer calls NativeLoader.init, locates the static field holding that
 * instance, reads it, and stores the wrapper that h returns. If the field can't be found or read,
 * class loading fails with an AssertionError. Offsets come from a, b, j or k and are passed with a
 * target object to the compare-and-swap, volatile read and write, and decrement methods.
 */
package j$.sun.misc;

import app.strings.NativeLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import sun.misc.Unsafe;

public final class a_2 {
    /**
     * Set once by the class initializer; h returns it.
     */
    private static final a_2 b;
    private final Unsafe a;

    static {
        NativeLoader.init();
        Field unsafeField = i();
        // setAccessible lifts access checks so the static field can be read with a null target.
        unsafeField.setAccessible(true);
        try {
            b = new a_2((Unsafe) unsafeField.get(null));
        } catch (IllegalAccessException e) {
            char[] chars = new char[23];
            chars[4] = (char) (0x8c8 ^ 0x8ac);
            chars[1] = (char) (chars[4] ^ 0xb);
            chars[2] = (char) (chars[1] ^ 0x1a);
            chars[7] = (char) (chars[2] ^ 1);
            chars[5] = (char) (chars[2] ^ 0x1b);
            chars[20] = (char) (chars[1] ^ 0xe);
            chars[19] = (char) (chars[4] ^ 0x17);
            chars[22] = (char) (chars[19] ^ 0x16);
            chars[3] = (char) (chars[20] ^ 0xd);
            chars[10] = (char) (chars[1] ^ 0xa);
            chars[21] = (char) (chars[22] ^ 3);
            chars[16] = (char) (chars[10] ^ 0x45);
            chars[18] = (char) (chars[3] ^ 2);
            chars[0] = (char) (chars[2] ^ 0x36);
            chars[12] = (char) (chars[4] ^ 0x44);
            chars[6] = (char) (chars[1] ^ 0x48);
            chars[9] = (char) (chars[1] ^ 8);
            chars[14] = (char) (chars[6] ^ 0x4f);
            chars[11] = (char) (chars[21] ^ 0x12);
            chars[13] = (char) (chars[4] ^ 0x10);
            chars[8] = (char) (chars[22] ^ 0x45);
            chars[17] = (char) (chars[14] ^ 0x3d);
            chars[15] = (char) (chars[17] ^ 0x30);
            throw new AssertionError(new String(chars).intern(), e);
        }
    }

    a_2(Unsafe unsafe) {
        this.a = unsafe;
    }

    public static a_2 h() {
        return b;
    }

    // Looks the Unsafe singleton field up by name, falling back to the first static Unsafe field.
    private static Field i() {
        try {
            // The primary lookup name is built from the char array at run time.
            char[] chars = new char[9];
            chars[8] = (char) (0x724a ^ 0x722f);
            chars[0] = (char) (chars[8] ^ 0x11);
            chars[6] = (char) (chars[0] ^ 0x15);
            chars[1] = (char) (chars[0] ^ 0x1c);
            chars[7] = (char) (chars[1] ^ 0xe);
            chars[4] = (char) (chars[6] ^ 0xf);
            chars[3] = (char) (chars[4] ^ 0x3b);
            chars[2] = (char) (chars[6] ^ 4);
            chars[5] = (char) (chars[6] ^ 0x12);
            return Unsafe.class.getDeclaredField(new String(chars).intern());
        } catch (NoSuchFieldException e) {
            // The fallback picks the first declared field that is static and typed Unsafe or a
            // subtype; if none matches, an AssertionError wraps the NoSuchFieldException.
            for (Field field : Unsafe.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && Unsafe.class.isAssignableFrom(field.getType())) {
                    return field;
                }
            }
            char[] chars = new char[24];
            chars[14] = (char) (0x3c83 ^ 0x3cf7);
            chars[17] = (char) (chars[14] ^ 0x54);
            chars[6] = (char) (chars[14] ^ 0x53);
            chars[5] = (char) (chars[6] ^ 0x49);
            chars[12] = (char) (chars[6] ^ 0x43);
            chars[3] = (char) (chars[14] ^ 0x18);
            chars[10] = (char) (chars[6] ^ 0x4e);
            chars[4] = (char) (chars[10] ^ 0xd);
            chars[16] = (char) (chars[14] ^ 0x11);
            chars[1] = (char) (chars[5] ^ 1);
            chars[8] = (char) (chars[6] ^ 7);
            chars[9] = (char) (chars[1] ^ 9);
            chars[22] = (char) (chars[16] ^ 3);
            chars[15] = (char) (chars[22] ^ 0xe);
            chars[18] = (char) (chars[1] ^ 0x3a);
            chars[2] = (char) (chars[1] ^ 0x1a);
            chars[21] = (char) (chars[2] ^ 0x14);
            chars[11] = (char) (chars[8] ^ 0x4e);
            chars[20] = (char) (chars[22] ^ 0x15);
            chars[0] = (char) (chars[8] ^ 0x63);
            chars[13] = (char) (chars[12] ^ 0x44);
            chars[7] = (char) (chars[22] ^ 0x12);
            chars[19] = (char) (chars[21] ^ 0xf);
            chars[23] = (char) (chars[0] ^ 0x26);
            throw new AssertionError(new String(chars).intern(), e);
        }
    }

    /**
     * a and b give the first element's offset and the per-element stride, so element n sits at a +
     * n * b.
     */
    public final int a(Class cls) {
        return this.a.arrayBaseOffset(cls);
    }

    public final int b(Class cls) {
        return this.a.arrayIndexScale(cls);
    }

    /**
     * c and d swap only when the current int or long equals expected, and report whether they did.
     */
    public final boolean c(Object target, long offset, int expected, int update) {
        return this.a.compareAndSwapInt(target, offset, expected, update);
    }

    public final boolean d(Object target, long offset, long expected, long update) {
        return this.a.compareAndSwapLong(target, offset, expected, update);
    }

    /**
     * Writes value only while the field is still null; returns false once another value is there.
     */
    public final boolean e(Object target, long offset, Object value) {
        return j$.com.android.tools.r8.a_2.n(this.a, target, offset, value);
    }

    /**
     * Atomically lowers the int by 4 and returns the prior value, so 12 becomes 8 and 12 is
     * returned. A concurrent change makes the swap fail and the loop rereads.
     */
    public final int f(Object target, long offset) {
        int intVolatile;
        do {
            intVolatile = this.a.getIntVolatile(target, offset);
        } while (!this.a.compareAndSwapInt(target, offset, intVolatile, intVolatile - 4));
        return intVolatile;
    }

    public final Object g(Object target, long offset) {
        return this.a.getObjectVolatile(target, offset);
    }

    /**
     * Resolves a declared field of cls by name to its offset through k; an unknown name ends in an
     * AssertionError rather than a checked exception.
     */
    public final long j(Class cls, String name) {
        try {
            return k(cls.getDeclaredField(name));
        } catch (NoSuchFieldException e) {
            char[] chars = new char[18];
            chars[16] = (char) (0x19b5 ^ 0x19d1);
            chars[6] = (char) (chars[16] ^ 0x44);
            chars[8] = (char) (chars[6] ^ 0x49);
            chars[7] = (char) (chars[8] ^ 0xf);
            chars[14] = (char) (chars[7] ^ 3);
            chars[2] = (char) (chars[16] ^ 0xa);
            chars[12] = (char) (chars[2] ^ 8);
            chars[5] = (char) (chars[8] ^ 0x1d);
            chars[9] = (char) (chars[12] ^ 8);
            chars[0] = (char) (chars[9] ^ 0x2d);
            chars[1] = (char) (chars[16] ^ 5);
            chars[17] = (char) (chars[9] ^ 0x54);
            chars[13] = (char) (chars[0] ^ 0x2a);
            chars[3] = (char) (chars[16] ^ 0xa);
            chars[11] = (char) (chars[12] ^ 0x46);
            chars[10] = (char) (chars[9] ^ 0xa);
            chars[15] = (char) (chars[5] ^ 0x18);
            chars[4] = (char) (chars[5] ^ 0x1b);
            throw new AssertionError(new String(chars).intern(), e);
        }
    }

    public final long k(Field field) {
        return this.a.objectFieldOffset(field);
    }

    /**
     * Volatile store, so a later g on the same target and offset from another thread sees this
     * value.
     */
    public final void l(Object target, long offset, Object value) {
        this.a.putObjectVolatile(target, offset, value);
    }
}
