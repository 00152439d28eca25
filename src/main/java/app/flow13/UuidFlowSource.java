/*
 * Same contract as UuidFlowProvider: one UUID in, one untyped Flow out.
 */
package app.flow13;

import java.util.UUID;

import kotlinx.coroutines.flow.Flow;

public interface UuidFlowSource {
    Flow flowFor(UUID uuid);
}
