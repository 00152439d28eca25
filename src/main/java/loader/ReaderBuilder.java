package loader;

import input.ReaderInput;

import jobs.Reader;

/**
 * Makes the default scheduling settings that {@link ReaderFactory} provides, bound to the clock it
 * is given.
 */
abstract class ReaderBuilder {
    private ReaderBuilder() {
    }

    static Reader build(ReaderInput clock) {
        return new DefaultReader(clock);
    }

    /** The default settings: they keep only the clock. */
    private static final class DefaultReader implements Reader {
        private final ReaderInput clock;

        DefaultReader(ReaderInput clock) {
            this.clock = clock;
        }
    }
}
