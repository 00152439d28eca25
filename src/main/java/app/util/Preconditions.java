package app.util;

import app.common.Preconditions2;

/** The null check of {@link Preconditions2} under the name the resource classes use. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions2.checkNotNull(reference);
    }
}
