/*
 * Returns a coroutine Flow for a given UUID, with untyped elements.
 */
package app.flow13;

import java.util.UUID;

import kotlinx.coroutines.flow.Flow;

public interface UuidFlowProvider {
    Flow flowFor(UUID uuid);
}
