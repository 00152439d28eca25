/*
 * Gathers static helpers: factories that reject a null second functional argument and pass both
 * arguments into a new object, exact long arithmetic that throws ArithmeticException on overflow,
 * floor division and modulo, null-rejecting entry and list builders, a set-once Unsafe field
 * write, and a builder of standalone month-text maps keyed by TextStyle. Class initialization
 * calls NativeLoader.init() before any of these run.
 */
package j$.com.android.tools.r8;

import app.strings.NativeLoader;
import app.strings.StringLookup;

import java.time.format.TextStyle;
import java.util.Objects;
import j$.util.concurrent.t_2;
import j$.util.function.b_2;
import j$.util.function.e;
import j$.util.function.f_2;
import j$.util.function.g_2;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;
import java.util.function.Predicate;

import sun.misc.Unsafe;

public abstract class a_2 {
    /**
     * Only the second predicate is checked for null; a and h differ only in the trailing 0 or 1
     * they pass.
     */
    public static g_2 a(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new g_2(predicate, predicate2, 0);
    }

    public static t_2 b(BiConsumer biConsumer, BiConsumer biConsumer2) {
        Objects.requireNonNull(biConsumer2);
        return new t_2(1, biConsumer, biConsumer2);
    }

    public static t_2 c(BiFunction biFunction, Function function) {
        Objects.requireNonNull(function);
        return new t_2(biFunction, function);
    }

    public static t_2 d(Consumer consumer, Consumer consumer2) {
        Objects.requireNonNull(consumer2);
        return new t_2(3, consumer, consumer2);
    }

    public static b_2 e(DoubleConsumer doubleConsumer, DoubleConsumer doubleConsumer2) {
        Objects.requireNonNull(doubleConsumer2);
        return new b_2(doubleConsumer, doubleConsumer2);
    }

    /**
     * For each month index i from 1 below the length of getMonths(), the calendar is set to day 0
     * of month i, which a lenient Calendar rolls back to the last day of the previous month, so
     * key 1 formats a January date.
     */
    public static void i(HashMap map, DateFormatSymbols dateFormatSymbols, Locale locale) {
        int length = dateFormatSymbols.getMonths().length;
        LinkedHashMap fullMap = new LinkedHashMap();
        LinkedHashMap narrowMap = new LinkedHashMap();
        LinkedHashMap shortMap = new LinkedHashMap();
        int i = 1;
        while (i < length) {
            String timeZoneId = StringLookup.lookup(42390);
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringLookup.lookup(42391), locale);
            simpleDateFormat.setTimeZone(timeZone);
            Calendar calendar = Calendar.getInstance();
            calendar.set(0, i, 0);
            String fullText = simpleDateFormat.format(calendar.getTime());
            long key = i;
            fullMap.put(Long.valueOf(key), fullText);
            // The narrow text is the first code point of the full text, and charCount keeps a
            // surrogate pair whole.
            narrowMap.put(Long.valueOf(key), fullText.substring(0, Character.charCount(fullText.codePointAt(0))));
            TimeZone timeZone2 = TimeZone.getTimeZone(timeZoneId);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(StringLookup.lookup(42392), locale);
            simpleDateFormat2.setTimeZone(timeZone2);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(0, i, 0);
            shortMap.put(Long.valueOf(key), simpleDateFormat2.format(calendar2.getTime()));
            i++;
        }
        // The key equal to the array length gets one looked-up text in all three maps; an empty
        // months array leaves map unchanged.
        if (length > 0) {
            Long lastKey = Long.valueOf(length);
            String lastText = StringLookup.lookup(42393);
            fullMap.put(lastKey, lastText);
            narrowMap.put(Long.valueOf(length), lastText);
            shortMap.put(Long.valueOf(length), lastText);
            map.put(TextStyle.FULL_STANDALONE, fullMap);
            map.put(TextStyle.NARROW_STANDALONE, narrowMap);
            map.put(TextStyle.SHORT_STANDALONE, shortMap);
        }
    }

    public static e f(IntConsumer intConsumer, IntConsumer intConsumer2) {
        Objects.requireNonNull(intConsumer2);
        return new e(intConsumer, intConsumer2);
    }

    public static f_2 g(LongConsumer longConsumer, LongConsumer longConsumer2) {
        Objects.requireNonNull(longConsumer2);
        return new f_2(longConsumer, longConsumer2);
    }

    public static g_2 h(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new g_2(predicate, predicate2, 1);
    }

    public static int j(long value) {
        // Narrows to int and throws when the value does not fit, e.g. 2^31 casts to -2^31, which
        // differs, so it throws.
        int result = (int) value;
        if (value == result) {
            return result;
        }
        throw new ArithmeticException();
    }

    public static long k(long x, long y) {
        long sum = x + y;
        // Overflow is possible only when x and y share a sign and the sum's sign differs from x,
        // e.g. Long.MAX_VALUE + 1 wraps negative and throws.
        if (((y ^ x) < 0) | ((x ^ sum) >= 0)) {
            return sum;
        }
        throw new ArithmeticException();
    }

    public static AbstractMap.SimpleImmutableEntry l(String key, String value) {
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    public static List m(Object[] elements) {
        ArrayList list = new ArrayList(elements.length);
        for (Object element : elements) {
            // Throws NullPointerException at the first null element, so no list is returned.
            list.add(Objects.requireNonNull(element));
        }
        return Collections.unmodifiableList(list);
    }

    static {
        // Runs once when the class is first initialized.
        NativeLoader.init();
    }

    // Stores the value only while the field is still null.
    public static boolean n(Unsafe unsafe, Object target, long offset, Object value) {
        // Retries while the compare-and-swap fails but the field still reads null; returns false
        // once another value is seen, so an existing value is never replaced.
        while (!unsafe.compareAndSwapObject(target, offset, null, value)) {
            if (unsafe.getObject(target, offset) != null) {
                return false;
            }
        }
        return true;
    }

    public static long o(long x, long y) {
        long remainder = x % y;
        // Gives the remainder y's sign: for x = -7, y = 3 the remainder is -1, the signs differ,
        // so 3 is added for 2; y = 0 throws from %.
        return remainder == 0 ? remainder : (((x ^ y) >> 63) | 1) > 0 ? remainder : remainder + y;
    }

    public static long p(long x, long y) {
        long quotient = x / y;
        // Rounds toward negative infinity: for x = -7, y = 3 the quotient is -2, the remainder is
        // nonzero and the signs differ, so it returns -3.
        return x - (y * quotient) == 0 ? quotient : (((x ^ y) >> 63) | 1) < 0 ? quotient - 1 : quotient;
    }

    public static long q(long x, long y) {
        long product = x * y;
        // Adds the leading zeros of x, ~x, y and ~y; above 65 the product surely fits, e.g. x = y
        // = 2^32 gives 0 + 31 + 31 + 0 = 62 and throws.
        int leadingZeros = Long.numberOfLeadingZeros(~x) + Long.numberOfLeadingZeros(x) + Long.numberOfLeadingZeros(y) + Long.numberOfLeadingZeros(~y);
        if (leadingZeros > 65) {
            return product;
        }
        // At 64 or 65 the product is checked by dividing back, and a negative x times
        // Long.MIN_VALUE is rejected outright.
        if (leadingZeros >= 64 && ((x >= 0) | (y != Long.MIN_VALUE)) && (x == 0 || product / x == y)) {
            return product;
        }
        throw new ArithmeticException();
    }

    public static long r(long x, long y) {
        long difference = x - y;
        // Overflow is possible only when x and y differ in sign and the result's sign differs from
        // x, e.g. Long.MIN_VALUE - 1 throws.
        if (((y ^ x) >= 0) | ((x ^ difference) >= 0)) {
            return difference;
        }
        throw new ArithmeticException();
    }
}
