/*
 * Wraps an int iteration count in a value class. Its equality, hash and text all come from that
 * int, and static Impl methods let the same logic run on the unboxed int.
 */
package animation;

import app.strings.StringLookup;

public interface IterationCount {

    public static final class IterationCountValue implements IterationCount {
        private final int value;

        private IterationCountValue(int value) {
            this.value = value;
        }

        /**
         * Each call allocates a new wrapper, so two boxes of the same count are equal but not
         * identical.
         */
        public static final IterationCountValue box(int value) {
            return new IterationCountValue(value);
        }

        /**
         * The unboxed form is the raw int, returned unchanged.
         */
        public static int constructorImpl(int value) {
            return value;
        }

        /**
         * Only another IterationCountValue holding the same int is equal. An Integer holding 3
         * does not equal a boxed 3.
         */
        public static boolean equalsImpl(int value, Object other) {
            if (!(other instanceof IterationCountValue)) {
                return false;
            }
            return value == ((IterationCountValue) other).unbox();
        }

        /**
         * The hash is the value itself, so a count of 7 hashes to 7.
         */
        public static int hashCodeImpl(int value) {
            return value;
        }

        public static String toStringImpl(int value) {
            return StringLookup.get(3754) + value + StringLookup.get(3755);
        }

        @Override
        public boolean equals(Object other) {
            return equalsImpl(this.value, other);
        }

        public final int unbox() {
            return this.value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(this.value);
        }

        @Override
        public String toString() {
            return toStringImpl(this.value);
        }
    }
}
