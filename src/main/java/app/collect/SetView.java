package app.collect;

import java.util.AbstractSet;

/**
 * Read-only set view of an {@link ImmutableMapBase}; every change fails.
 */
public abstract class SetView extends AbstractSet implements TimeoutConsumer {

    SetView() {
    }
}
