package app.proto;

/**
 * The value a {@link ResultCallback} is told of. No member of it is read here.
 */
public interface ActionTypes {
}
