/*
 * Holds an immutable pair of ints with value equality, built directly or from a Progress as
 * (current step, total steps).
 */
package app.finance;

import app.model10.Progress;
import app.strings.StringLookup;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /** A task flow's progress as the pair (step shown, number of steps), as ResultMapper reads it. */
    public static IntPair fromDto(Progress progress) {
        return new IntPair(progress.getCurrentStep(), progress.getTotalSteps());
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IntPair)) {
            return false;
        } else {
            IntPair pair = (IntPair)other;
            // Pairs are equal only when both fields match in order, so (1, 2) and (2, 1) differ.
            if (this.first != pair.first) {
                return false;
            } else {
                return this.second == pair.second;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as first * 31 + second, so (2, 5) hashes to 67; int overflow just
        // wraps.
        return this.first * 31 + this.second;
    }

    @Override
    public String toString() {
        int first = this.first;
        int second = this.second;
        // Places each number between text fetched by fixed lookup keys, in first-then-second
        // order.
        return StringLookup.lookup(7904) + first + StringLookup.lookup(7905) + second + StringLookup.lookup(7906);
    }
}
