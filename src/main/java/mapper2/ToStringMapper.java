/*
 * Maps a Payload to its toString text: map delegates to asString, which ignores the ContextSource.
 */
package mapper2;

import app.http.Payload;

import app.core.ContextSource;

public final class ToStringMapper implements Mapper<Payload, String> {
    @Override // mapper2.Mapper
    public String map(Payload obj, ContextSource contextSource) {
        return asString(obj, contextSource);
    }

    public String asString(Payload data, ContextSource contextSource) {
        return data.toString();
    }
}
