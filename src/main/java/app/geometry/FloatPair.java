/*
 * Immutable pair of floats with value equality and a hash code that matches it.
 */
package app.geometry;

import app.strings.StringLookup;

public class FloatPair {
    private final float x;
    private final float y;

    public FloatPair(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return this.y;
    }

    public float getX() {
        return this.x;
    }

    @Override
    public boolean equals(Object object) {
        // Components are compared with ==, so 0.0f equals -0.0f; the +0.0f folding in hashCode
        // keeps such equal pairs hashing alike.
        boolean flag = true;
        if (object == null) {
            flag = false;
        } else if (this != object) {
            if ((object instanceof FloatPair)
                    && x == ((FloatPair) object).x
                    && (flag = y == ((FloatPair) object).y)) {

            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * XOR of bit patterns with negative zero folded into positive zero, so swapped pairs like (1,2) and (2,1) hash the same.
     */
    @Override
    public int hashCode() {
        return Float.floatToIntBits(x + 0.0f) ^ Float.floatToIntBits(y + 0.0f);
    }

    @Override
    public String toString() {
        // Joins x and y with a looked-up separator, so (1, 2) prints as "1.0", then the separator,
        // then "2.0".
        return x + StringLookup.get(48619) + y;
    }
}
