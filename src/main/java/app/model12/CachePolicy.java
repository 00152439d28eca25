package app.model12;

/**
 * The policy a {@link RequestBuilder} or {@link SettingsBuilder} is given and its built
 * {@link Holder} or {@link SettingsSnapshot} hands back. Nothing here reads a member of it.
 */
public interface CachePolicy {
}
