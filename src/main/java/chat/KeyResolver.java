/*
 * Maps a string key to a value; restore treats null as absent.
 */
package chat;

public interface KeyResolver {
    String resolveKey(String key);
}
