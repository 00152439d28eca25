/*
 * Generic conversion from one type to another given a context source.
 */
package mapper2;

import app.core.ContextSource;

public interface Mapper<TInput, TOutput> {
    TOutput map(TInput tinput, ContextSource contextSource);
}
